/*
 * Connects VisitorEntryActivity's view fields to the widgets of its visitor-entry form. The
 * constructor looks up each id in a source view, checks the view's type, and stores it in the
 * matching activity field. unbind later clears the same fields. The one-argument constructor
 * searches the window's decor view, so the activity's content must already be set when binding
 * runs. Each binding can be unbound only once.
 */
package mellero.monish.vistotr_pass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VisitorEntryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that to detect a
     * repeated call.
     */
    private VisitorEntryActivity target;

    /**
     * Delegates to the two-argument form with the decor view, so every id is searched across the
     * whole window.
     */
    @UiThread
    public VisitorEntryActivity_ViewBinding(VisitorEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every required id must be found somewhere under source, which can be any view that contains
     * the form.
     */
    @UiThread
    public VisitorEntryActivity_ViewBinding(VisitorEntryActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // given class; the quoted text names the field in that error. Binding stops at the first
        // failure, and fields bound before it stay set.
        target.lytMahcineMain = Utils.findRequiredViewAsType(source, R.id.lyt_mahcine_main, "field 'lytMahcineMain'", RelativeLayout.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // Bound as a ViewStub; once inflated, the stub leaves the layout, but this field still
        // points at the stub.
        target.vsHeader = Utils.findRequiredViewAsType(source, R.id.vsHeader, "field 'vsHeader'", ViewStub.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.svMainCreateBatch = Utils.findRequiredViewAsType(source, R.id.svMainCreateBatch, "field 'svMainCreateBatch'", ScrollView.class);
        target.txtSelectDate = Utils.findRequiredViewAsType(source, R.id.txt_SelectDate, "field 'txtSelectDate'", TextView.class);
        target.txtDisplayDate = Utils.findRequiredViewAsType(source, R.id.txt_DisplayDate, "field 'txtDisplayDate'", TextView.class);
        target.imgSelectDate = Utils.findRequiredViewAsType(source, R.id.img_SelectDate, "field 'imgSelectDate'", ImageView.class);
        target.txtSelectTime = Utils.findRequiredViewAsType(source, R.id.txt_Select_Time, "field 'txtSelectTime'", TextView.class);
        target.txtDisplayTime = Utils.findRequiredViewAsType(source, R.id.txt_Display_Time, "field 'txtDisplayTime'", TextView.class);
        target.imgSelectTime = Utils.findRequiredViewAsType(source, R.id.img_SelectTime, "field 'imgSelectTime'", ImageView.class);
        target.txtLblTransport = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Transport, "field 'txtLblTransport'", TextView.class);
        target.txtTransport = Utils.findRequiredViewAsType(source, R.id.txt_Transport, "field 'txtTransport'", TextView.class);
        target.imgTransport = Utils.findRequiredViewAsType(source, R.id.img_Transport, "field 'imgTransport'", ImageView.class);
        target.txtLblVisitorName = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Visitor_Name, "field 'txtLblVisitorName'", TextView.class);
        target.EdtVisitorName = Utils.findRequiredViewAsType(source, R.id.Edt_Visitor_Name, "field 'EdtVisitorName'", EditText.class);
        target.txtLblFrom = Utils.findRequiredViewAsType(source, R.id.txt_lbl_From, "field 'txtLblFrom'", TextView.class);
        target.EdtFrom = Utils.findRequiredViewAsType(source, R.id.Edt_From, "field 'EdtFrom'", EditText.class);
        target.txtLblAdditionalVisitorName = Utils.findRequiredViewAsType(source, R.id.txt_lbl_AdditionalVisitor_Name, "field 'txtLblAdditionalVisitorName'", TextView.class);
        target.EdtAdditionalVisitorName = Utils.findRequiredViewAsType(source, R.id.Edt_AdditionalVisitor_Name, "field 'EdtAdditionalVisitorName'", EditText.class);
        target.txtLblCountChallan = Utils.findRequiredViewAsType(source, R.id.txt_lbl_CountChallan, "field 'txtLblCountChallan'", TextView.class);
        target.txtLblEmployee = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Employee, "field 'txtLblEmployee'", TextView.class);
        target.EdtEmployee = Utils.findRequiredViewAsType(source, R.id.Edt_Employee, "field 'EdtEmployee'", EditText.class);
        target.txtLblWork = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Work, "field 'txtLblWork'", TextView.class);
        target.EdtWork = Utils.findRequiredViewAsType(source, R.id.Edt_Work, "field 'EdtWork'", EditText.class);
        target.txtLblSignature = Utils.findRequiredViewAsType(source, R.id.txt_lbl_Signature, "field 'txtLblSignature'", TextView.class);
        target.btnSignature = Utils.findRequiredViewAsType(source, R.id.btn_Signature, "field 'btnSignature'", Button.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
        // This id is checked against Button, so the layout must place a Button, or a subclass of
        // it, there.
        target.EdtCountChallan = Utils.findRequiredViewAsType(source, R.id.Edt_CountChallan, "field 'EdtCountChallan'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the views can still be
        // reached through it below.
        VisitorEntryActivity target = this.target;
        // A second unbind throws here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view reference is dropped from the activity, so these fields no longer keep the
        // form's views alive.
        target.lytMahcineMain = null;
        target.coordinatorLayout = null;
        target.vsHeader = null;
        target.linearLayout = null;
        target.svMainCreateBatch = null;
        target.txtSelectDate = null;
        target.txtDisplayDate = null;
        target.imgSelectDate = null;
        target.txtSelectTime = null;
        target.txtDisplayTime = null;
        target.imgSelectTime = null;
        target.txtLblTransport = null;
        target.txtTransport = null;
        target.imgTransport = null;
        target.txtLblVisitorName = null;
        target.EdtVisitorName = null;
        target.txtLblFrom = null;
        target.EdtFrom = null;
        target.txtLblAdditionalVisitorName = null;
        target.EdtAdditionalVisitorName = null;
        target.txtLblCountChallan = null;
        target.txtLblEmployee = null;
        target.EdtEmployee = null;
        target.txtLblWork = null;
        target.EdtWork = null;
        target.txtLblSignature = null;
        target.btnSignature = null;
        target.btnSubmit = null;
        target.EdtCountChallan = null;
    }
}
