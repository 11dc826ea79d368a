/*
 * Lets the user create or edit one contact and returns the outcome to the activity that started
 * it. The intent's "iaadd" flag picks the mode in initData. In edit mode, initData loads the
 * contact by its "conid" extra and fills the three fields when the response arrives. Save posts
 * the name, phone, email and conid fields, and delete posts conid alone. Both finish with
 * RESULT_OK and an "isdel" extra only when the server answers Code 200. The conid field is set in
 * initData before any button can be tapped, and both requests read it.
 */
package com.dorromex.wzhr.Enterprise.Activity.InterView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorromex.wzhr.Enterprise.Modle.EditContactsModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.BaseActivity;
import com.dorromex.wzhr.Utils.LOG;
import com.dorromex.wzhr.Utils.XutilsHttp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactsActivity extends BaseActivity implements View.OnClickListener {
    private Activity mActivity;
    private Gson mGson;
    private ImageView iv_back;
    private TextView tv_head_title,tv_del;
    private EditText ed_contacts_name,ed_contacts_phone,ed_contacts_email;
    private Button button_save_contacts;
    private AlertDialog dialog;
    /**
     * Parsed server response; the load callback and the save callback each overwrite it.
     */
    private EditContactsModle ECM;
    /**
     * Mode flag copied from the intent: true means create a new contact, false means edit an
     * existing one.
     */
    private boolean iaadd=false;

    /**
     * Contact id sent with save and delete; stays "0" when creating and is replaced by the
     * intent's "conid" extra when editing.
     */
    private String conid="0";

    @Override
    protected int setContentView() {
        return R.layout.add_contacts_activity;
    }

    @Override
    protected void initView() {
        mActivity=this;
        mGson=new Gson();
        iv_back=findViewById(R.id.iv_back);
        tv_head_title=findViewById(R.id.tv_head_title);
        tv_del=findViewById(R.id.tv_del);
        ed_contacts_name=findViewById(R.id.ed_contacts_name);
        ed_contacts_phone=findViewById(R.id.ed_contacts_phone);
        ed_contacts_email=findViewById(R.id.ed_contacts_email);
        button_save_contacts=findViewById(R.id.button_save_contacts);
        iv_back.setOnClickListener(this);
        tv_del.setOnClickListener(this);
        button_save_contacts.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to false, so launching without "iaadd" opens edit mode and
        // relies on a "conid" extra.
        iaadd=mActivity.getIntent().getBooleanExtra("iaadd",false);
        if(iaadd){
            tv_head_title.setText("新增联系人");
            // Delete is hidden when creating because there is no stored contact to remove yet.
            tv_del.setVisibility(View.GONE);
            conid="0";
        }else{
            tv_head_title.setText("修改联系人");
            tv_del.setVisibility(View.VISIBLE);
            conid=mActivity.getIntent().getStringExtra("conid");
            // Only edit mode fetches; the form stays empty until the asynchronous response fills
            // it.
            DisplayContacts(conid);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del:
                showdelete();
                break;
            case R.id.button_save_contacts:
                // Checks name, then phone, then email; the first empty field shows a toast and
                // nothing is sent. Text is not trimmed, so a lone space passes.
                if(ed_contacts_name.getText().toString().equals("")){
                    AppUtil.myToast("请输入联系人");
                }else if(ed_contacts_phone.getText().toString().equals("")){
                    AppUtil.myToast("请输入电话");
                }else if(ed_contacts_email.getText().toString().equals("")){
                    AppUtil.myToast("请输入邮箱");
                }else{
                    // Sends the current conid, so the same call creates when it is "0" and updates
                    // otherwise.
                    EditContacts(ed_contacts_name.getText().toString(),
                            ed_contacts_phone.getText().toString(),
                            ed_contacts_email.getText().toString(),conid);
                }
                break;
        }
    }

    private void DisplayContacts(String conid){
        Map<String,String> map=new HashMap<>();
        map.put("conid",conid);
        XutilsHttp.getInstance().postJson(mActivity, "https://hr-api.example/api/CmpImportant/DisplayContacts", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("EditContacts"+result);
                try {
                    JSONObject object=new JSONObject(result);
                    // Only Code 200 is treated as success; the whole body is then parsed into the
                    // model, whose data supplies linker, mobile and email. Any other code shows
                    // the server's "Messages" text and leaves the fields as they are.
                    if(object.getInt("Code")==200){
                        ECM=mGson.fromJson(result,new TypeToken<EditContactsModle>(){}.getType());
                        ed_contacts_name.setText(ECM.getData().getLinker());
                        ed_contacts_phone.setText(ECM.getData().getMobile());
                        ed_contacts_email.setText(ECM.getData().getEmail());
                    }else{
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    // A malformed body, or a missing "Code" or "Messages" key, is only printed;
                    // the user sees no message.
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                LOG.E("EditContacts"+ex.getMessage());
                // Network or HTTP failures are logged and handed to AppUtil.isTokenOutTime along
                // with this activity.
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    private void EditContacts(String linker,String mobile,String email,String conid){
        Map<String,String> map=new HashMap<>();
        map.put("linker",linker);
        map.put("mobile",mobile);
        map.put("email",email);
        map.put("conid",conid);
        XutilsHttp.getInstance().postJson(mActivity,"https://hr-api.example/api/CmpImportant/EditContacts", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("EditContacts"+result);
                try {
                    JSONObject object=new JSONObject(result);
                    // On success the result carries the values the server returned, not the typed
                    // ones. This includes the server's conid, so a newly created contact's id
                    // reaches the caller.
                    if(object.getInt("Code")==200){
                        ECM=mGson.fromJson(result,new TypeToken<EditContactsModle>(){}.getType());
                        Intent intent=new Intent();
                        intent.putExtra("isdel",false);
                        intent.putExtra("conid",ECM.getData().getConid());
                        intent.putExtra("name",ECM.getData().getLinker());
                        intent.putExtra("phone",ECM.getData().getMobile());
                        intent.putExtra("email",ECM.getData().getEmail());
                        // The result is set before finishing so that the caller receives it with
                        // RESULT_OK.
                        mActivity.setResult(RESULT_OK,intent);
                        finish();
                    }else{
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                LOG.E("EditContacts"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    private void DelContacts(String conid){
        Map<String,String> map=new HashMap<>();
        map.put("conid",conid);
        XutilsHttp.getInstance().postJson(mActivity,"https://hr-api.example/api/CmpImportant/DelContacts", map, true, new XutilsHttp.XCallBack() {
            @Override
            public void onResponse(String result) {
                LOG.E("DelContacts"+result);
                try {
                    JSONObject object=new JSONObject(result);
                    // On success the server's message is shown and the caller gets isdel=true with
                    // no contact fields.
                    if(object.getInt("Code")==200){
                        AppUtil.myToast(object.getString("Messages"));
                        Intent intent=new Intent();
                        intent.putExtra("isdel",true);
                        mActivity.setResult(RESULT_OK,intent);
                        finish();
                        finish();
                    }else{
                        AppUtil.myToast(object.getString("Messages"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex) {
                LOG.E("DelContacts"+ex.getMessage());
                AppUtil.isTokenOutTime(ex,mActivity);
            }
        });
    }

    /**
     * 删除联系人确认弹窗
     */
    private void showdelete() {
        // A new dialog is inflated on every tap; the dialog field points to the latest one, which
        // is the one its buttons dismiss.
        View dialogview_delete = LayoutInflater.from(mActivity).inflate(R.layout.delete_dialog, null);
        dialog = new AlertDialog.Builder(mActivity).setView(dialogview_delete).create();
        TextView tv_dialog_delete=dialogview_delete.findViewById(R.id.tv_dialog_delete);
        TextView tv_dialog_delete_tips=dialogview_delete.findViewById(R.id.tv_dialog_delete_tips);
        TextView tv_cancel_delete = dialogview_delete.findViewById(R.id.tv_cancel_delete);
        TextView tv_delete_share = dialogview_delete.findViewById(R.id.tv_delete_share);

        tv_cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_delete_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request starts before the dialog closes; the activity finishes later,
                // and only if the server reports Code 200.
                DelContacts(conid);
                dialog.dismiss();
            }
        });
        // Touches outside the dialog do not close it, so the user has to choose cancel or confirm.
        dialog.setCanceledOnTouchOutside(false);
        // Clears the window background to transparent so only the inflated layout's own drawing is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

}
