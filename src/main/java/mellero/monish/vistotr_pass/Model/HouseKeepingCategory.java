/*
 * Groups CheckList entries under one category code and description.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.List;

public class HouseKeepingCategory {

    private String CategoryCode;
    private String CategoryDesc;
    /**
     * Starts null rather than empty. The entries' own CategoryCode values are not checked against
     * this category's code.
     */
    private List<CheckList> CheckList = null;

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.CategoryCode = categoryCode;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.CategoryDesc = categoryDesc;
    }

    public List<CheckList> getCheckList() {
        return CheckList;
    }

    public void setCheckList(List<CheckList> checkList) {
        this.CheckList = checkList;
    }

}
