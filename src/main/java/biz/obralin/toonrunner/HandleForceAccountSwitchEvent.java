package biz.obralin.toonrunner;

/**
 * Bus event: asks for an account switch; source names where it was asked.
 */
public class HandleForceAccountSwitchEvent {
    public final String source;

    public HandleForceAccountSwitchEvent(String source) {
        this.source = source;
    }
}
