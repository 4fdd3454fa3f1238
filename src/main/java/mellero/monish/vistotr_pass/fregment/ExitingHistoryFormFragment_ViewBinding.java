/*
 * Binds the view fields of an ExitingHistoryFormFragment to views looked up by id in a given root,
 * and clears them again. The constructor fills each field through findRequiredViewAsType, which
 * throws with a message naming the field when the view is absent or of another type. unbind nulls
 * the same fields so the fragment no longer references the views, and it may be called once per
 * binding.
 */
package mellero.monish.vistotr_pass.fregment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mellero.monish.vistotr_pass.R;

public class ExitingHistoryFormFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set by the constructor and cleared by unbind, so null marks a binding
   * already released.
   */
  private ExitingHistoryFormFragment target;

  /**
   * Called on the UI thread with the root of the fragment's layout. Fields are set in order, so a
   * missing id fails at its line after the earlier fields are already bound.
   */
  @UiThread
  public ExitingHistoryFormFragment_ViewBinding(ExitingHistoryFormFragment target, View source) {
    this.target = target;

    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", LinearLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_First_Name, "field 'edtFirstName'", EditText.class);
    target.imgFirstName = Utils.findRequiredViewAsType(source, R.id.img_first_name, "field 'imgFirstName'", ImageView.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edt_Last_Name, "field 'edtLastName'", EditText.class);
    target.imgLastName = Utils.findRequiredViewAsType(source, R.id.img_Last_Name, "field 'imgLastName'", ImageView.class);
    target.edtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edt_Company_Address, "field 'edtCompanyAddress'", EditText.class);
    target.imgCompanyAddress = Utils.findRequiredViewAsType(source, R.id.img_Company_Address, "field 'imgCompanyAddress'", ImageView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_Address, "field 'edtAddress'", EditText.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.edtEmailID = Utils.findRequiredViewAsType(source, R.id.edt_EmailID, "field 'edtEmailID'", EditText.class);
    target.imgEmailID = Utils.findRequiredViewAsType(source, R.id.img_EmailID, "field 'imgEmailID'", ImageView.class);
    target.edtMobileNo = Utils.findRequiredViewAsType(source, R.id.edt_MobileNo, "field 'edtMobileNo'", EditText.class);
    target.imgMobileNo = Utils.findRequiredViewAsType(source, R.id.img_MobileNo, "field 'imgMobileNo'", ImageView.class);
    target.edtVechileName = Utils.findRequiredViewAsType(source, R.id.edt_VechileName, "field 'edtVechileName'", EditText.class);
    target.imgVechileName = Utils.findRequiredViewAsType(source, R.id.img_VechileName, "field 'imgVechileName'", ImageView.class);
    target.btnLoginSining = Utils.findRequiredViewAsType(source, R.id.btn_Login_Sining, "field 'btnLoginSining'", Button.class);
    // The field named Switch receives a SwitchCompat, so the view with id Switch must be of that
    // type.
    target.Switch = Utils.findRequiredViewAsType(source, R.id.Switch, "field 'Switch'", SwitchCompat.class);
    target.txtMySetting = Utils.findRequiredViewAsType(source, R.id.txt_mySetting, "field 'txtMySetting'", TextView.class);
    target.txtMySetting1 = Utils.findRequiredViewAsType(source, R.id.txt_mySetting1, "field 'txtMySetting1'", TextView.class);
    target.txtLoginStatus = Utils.findRequiredViewAsType(source, R.id.txt_LoginStatus, "field 'txtLoginStatus'", TextView.class);
    target.txtEmpId = Utils.findRequiredViewAsType(source, R.id.txt_EmpId, "field 'txtEmpId'", TextView.class);
  }

  /**
   * CallSuper makes overriding subclasses call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExitingHistoryFormFragment target = this.target;
    // A second unbind throws here, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeat call reach the check above.
    this.target = null;

    // The same fields as in the constructor are nulled in the same order; a field added to one
    // list must be added to the other.
    target.txtHeader = null;
    target.lytMain = null;
    target.imgLogo = null;
    target.edtFirstName = null;
    target.imgFirstName = null;
    target.edtLastName = null;
    target.imgLastName = null;
    target.edtCompanyAddress = null;
    target.imgCompanyAddress = null;
    target.edtAddress = null;
    target.imgAddress = null;
    target.edtEmailID = null;
    target.imgEmailID = null;
    target.edtMobileNo = null;
    target.imgMobileNo = null;
    target.edtVechileName = null;
    target.imgVechileName = null;
    target.btnLoginSining = null;
    target.Switch = null;
    target.txtMySetting = null;
    target.txtMySetting1 = null;
    target.txtLoginStatus = null;
    target.txtEmpId = null;
  }
}
