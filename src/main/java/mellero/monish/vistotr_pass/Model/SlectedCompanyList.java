/*
 * Holds three strings, SiteCode, SiteName and CoCode, each null until set and returned unchanged
 * by its getter.
 */
package mellero.monish.vistotr_pass.Model;

public class SlectedCompanyList {

    private String SiteCode;

    private String SiteName;

    public String getSiteCode() {
        return SiteCode;
    }

    public void setSiteCode(String siteCode) {
        SiteCode = siteCode;
    }

    public String getSiteName() {
        return SiteName;
    }

    public void setSiteName(String siteName) {
        SiteName = siteName;
    }

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        this.CoCode = coCode;
    }

    private String CoCode;
}
