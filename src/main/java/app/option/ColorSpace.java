/*
 * Two color space choices: standard sRGB and the wider Display P3 gamut.
 */
package app.option;

public enum ColorSpace {
  SRGB,
  DISPLAY_P3;

  ColorSpace() {
  }
}
