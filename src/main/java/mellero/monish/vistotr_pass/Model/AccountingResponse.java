/*
 * Holds one entry of the list that ApiService.getAccounting returns for a site code: a numeric id,
 * a start date, an end date and a period label.
 */
package mellero.monish.vistotr_pass.Model;

public class AccountingResponse {

    private Integer PKId;
    /**
     * Both dates stay as the strings the server sends; nothing here parses or checks them.
     */
    private String StartDate;
    private String EndDate;
    private String FinPeriod;

    public Integer getPKId() {
        return PKId;
    }

    public void setPKId(Integer pKId) {
        this.PKId = pKId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        this.StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        this.EndDate = endDate;
    }

    public String getFinPeriod() {
        return FinPeriod;
    }

    public void setFinPeriod(String finPeriod) {
        this.FinPeriod = finPeriod;
    }

}
