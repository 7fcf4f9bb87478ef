/*
 * A pure check with no state.
 */
package report;

/**
 * Gate for optional events: they are queued only when reporting is switched on and the user has
 * consented.
 */
public final class ReportRules {
    /**
     * Both must be true: (true, false) gives false.
     */
    public static boolean isAllowed(boolean reportSwitch, boolean consentSwitch) {
        return reportSwitch && consentSwitch;
    }
}
