/*
 * Holds the reply for one inserted record: a serial number, bill number, vehicle number, supplier
 * name, in time and an inserted flag. It implements Serializable so an instance can pass through
 * Java serialization, and each of its field types (String, Integer, Boolean) is serializable too.
 */
package mellero.monish.vistotr_pass.Model;

import java.io.Serializable;

public class ResponseRecordInserted implements Serializable {

    private String InTime;

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer SrNo) {
        this.SrNo = SrNo;
    }

    private Integer SrNo;

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    private String BillNo;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    private String VehicleNo;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    private String SupplierName;

    public Boolean getRecordInserted() {
        return RecordInserted;
    }

    public void setRecordInserted(Boolean recordInserted) {
        RecordInserted = recordInserted;
    }

    /**
     * A wrapper Boolean, so it can be null as well as true or false; unboxing a null value into a
     * boolean throws NullPointerException.
     */
    private Boolean RecordInserted;

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }


}
