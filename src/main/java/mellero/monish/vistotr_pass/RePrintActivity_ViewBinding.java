/*
 * Binds each view field of RePrintActivity to the view with the matching layout id, and clears
 * those same fields when unbound. The one-argument constructor passes the window's decor view to
 * the two-argument one, so the activity's content view must already be set when it runs. Each
 * lookup goes through ButterKnife's Utils, which throws an IllegalStateException when the id is
 * absent or the view has a different class. unbind() nulls the target reference first and then
 * every bound field, so each binding can be unbound only once.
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

public class RePrintActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding writes; unbind() sets it to null, which is how a second
   * unbind is detected.
   */
  private RePrintActivity target;

  @UiThread
  public RePrintActivity_ViewBinding(RePrintActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's window, including views
    // inside the app bar and the collapsing toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RePrintActivity_ViewBinding(RePrintActivity target, View source) {
    this.target = target;
    // Every assignment below is required: a missing id or a mismatched class stops construction
    // with an exception, and the fields after it stay unset. The quoted text is used only in that
    // exception's message.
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
    // The field is assigned by its exact name, so renaming it in the activity needs the same
    // change here and in unbind().
    target.edt_passno = Utils.findRequiredViewAsType(source, R.id.edt_passno, "field 'edt_passno'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RePrintActivity target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that the guard above trips on any later call.
    this.target = null;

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
