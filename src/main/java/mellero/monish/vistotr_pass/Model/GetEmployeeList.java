/*
 * Holds one employee's code, name, department, designation, image, gender and status as strings.
 * EmployeesAdapter displays each row by getEmpName and filters on the same value.
 */
package mellero.monish.vistotr_pass.Model;

public class GetEmployeeList {

    private String EmpCode;
    /**
     * Must be non-null for any employee given to EmployeesAdapter, which calls toLowerCase on it
     * while filtering and would fail on null.
     */
    private String EmpName;
    private String EmpDept;
    private String EmpDesg;
    private String EmpImg;
    private String EmpGender;
    private String Status;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEmpDept() {
        return EmpDept;
    }

    public void setEmpDept(String empDept) {
        EmpDept = empDept;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getEmpDesg() {
        return EmpDesg;
    }

    public void setEmpDesg(String empDesg) {
        EmpDesg = empDesg;
    }

    public String getEmpImg() {
        return EmpImg;
    }

    public void setEmpImg(String empImg) {
        EmpImg = empImg;
    }

    public String getEmpGender() {
        return EmpGender;
    }

    public void setEmpGender(String empGender) {
        EmpGender = empGender;
    }
}
