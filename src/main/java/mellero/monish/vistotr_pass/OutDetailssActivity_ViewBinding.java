/*
 * Connects each view field of an OutDetailssActivity to the view with the matching resource id,
 * and clears those fields again on unbind. The one-argument constructor searches the activity's
 * window decor view and passes it to the two-argument constructor. That constructor looks up every
 * id with Utils.findRequiredViewAsType, which raises an error naming the field when the id is
 * absent or the view has another type. unbind() may run once per binding: it drops the stored
 * activity first and then nulls every field the constructor set.
 */
package mellero.monish.vistotr_pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OutDetailssActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private OutDetailssActivity target;

  @UiThread
  public OutDetailssActivity_ViewBinding(OutDetailssActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's layout are found.
    // The activity's content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutDetailssActivity_ViewBinding(OutDetailssActivity target, View source) {
    // Stored before any lookups so that unbind can later reach the same activity.
    this.target = target;

    // The quoted text only labels the field in the error raised when this id is missing or is the
    // wrong view type. It has no effect when the lookup succeeds.
    target.lytMahcineMain = Utils.findRequiredViewAsType(source, R.id.lyt_mahcine_main, "field 'lytMahcineMain'", RelativeLayout.class);
    target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
    target.mainAppbar = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'mainAppbar'", AppBarLayout.class);
    target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
    target.mainBackdrop = Utils.findRequiredViewAsType(source, R.id.main_backdrop, "field 'mainBackdrop'", ImageView.class);
    target.txtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'txtHeader'", TextView.class);
    target.lytMain = Utils.findRequiredViewAsType(source, R.id.lyt_main, "field 'lytMain'", LinearLayout.class);
    target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edt_First_Name, "field 'edtFirstName'", EditText.class);
    target.imgFirstName = Utils.findRequiredViewAsType(source, R.id.img_first_name, "field 'imgFirstName'", ImageView.class);
    target.edtVisited = Utils.findRequiredViewAsType(source, R.id.edt_visited, "field 'edtVisited'", EditText.class);
    target.imgLastName = Utils.findRequiredViewAsType(source, R.id.img_Last_Name, "field 'imgLastName'", ImageView.class);
    target.edtCompanyDept = Utils.findRequiredViewAsType(source, R.id.edt_Company_Dept, "field 'edtCompanyDept'", EditText.class);
    target.imgCompanyAddress = Utils.findRequiredViewAsType(source, R.id.img_Company_Address, "field 'imgCompanyAddress'", ImageView.class);
    target.edtIntime = Utils.findRequiredViewAsType(source, R.id.edt_Intime, "field 'edtIntime'", EditText.class);
    target.imgAddress = Utils.findRequiredViewAsType(source, R.id.img_address, "field 'imgAddress'", ImageView.class);
    target.edtWorkType = Utils.findRequiredViewAsType(source, R.id.edt_WorkType, "field 'edtWorkType'", EditText.class);
    target.imgEmailID = Utils.findRequiredViewAsType(source, R.id.img_EmailID, "field 'imgEmailID'", ImageView.class);
    target.edtAddvisitor = Utils.findRequiredViewAsType(source, R.id.edt_Addvisitor, "field 'edtAddvisitor'", EditText.class);
    target.imgMobileNo = Utils.findRequiredViewAsType(source, R.id.img_MobileNo, "field 'imgMobileNo'", ImageView.class);
    target.edtVechileName = Utils.findRequiredViewAsType(source, R.id.edt_VechileName, "field 'edtVechileName'", EditText.class);
    target.imgVechileName = Utils.findRequiredViewAsType(source, R.id.img_VechileName, "field 'imgVechileName'", ImageView.class);
    target.btnVistorOut = Utils.findRequiredViewAsType(source, R.id.btn_vistor_out, "field 'btnVistorOut'", Button.class);
    target.edt_passno = Utils.findRequiredViewAsType(source, R.id.edt_passno, "field 'edt_passno'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutDetailssActivity target = this.target;
    // A second call finds the reference already null and fails here, so a binding cannot be
    // unbound twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer holds the activity.
    this.target = null;

    // Each field assigned in the constructor is reset here, so the activity keeps no view
    // references after unbinding. Adding a bound field means adding a line in both places.
    target.lytMahcineMain = null;
    target.vsHeader = null;
    target.mainAppbar = null;
    target.mainCollapsing = null;
    target.mainBackdrop = null;
    target.txtHeader = null;
    target.lytMain = null;
    target.edtFirstName = null;
    target.imgFirstName = null;
    target.edtVisited = null;
    target.imgLastName = null;
    target.edtCompanyDept = null;
    target.imgCompanyAddress = null;
    target.edtIntime = null;
    target.imgAddress = null;
    target.edtWorkType = null;
    target.imgEmailID = null;
    target.edtAddvisitor = null;
    target.imgMobileNo = null;
    target.edtVechileName = null;
    target.imgVechileName = null;
    target.btnVistorOut = null;
    target.edt_passno = null;
  }
}
