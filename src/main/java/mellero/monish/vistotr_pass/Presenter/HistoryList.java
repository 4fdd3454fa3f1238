package mellero.monish.vistotr_pass.Presenter;

/**
 * A row of the vehicle log views in ApiService; no screen of this app reads one.
 */
public class HistoryList {
}
