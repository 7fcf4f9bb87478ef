/*
 * One static field, null until assigned, which every report request reads alike.
 */
package report;

/**
 * Device values looked up once at start and shared by the report requests.
 */
public final class ReportParams {
    public static String macAddress;
}
