/*
 * Shows a list of used props with two row types: each item's itemclass picks either a
 * resume-refresh row, with a date range and up to three hours, or a character-test row, whose
 * buttons depend on how complete the test is. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all index into the adapter's own copy of the list, which UpData replaces
 * wholesale. Button taps are not handled here. Each tap is passed on as a row position to the
 * PropUsedListen given to the constructor, and when that listener is null taps do nothing.
 */
package com.dorromex.wzhr.Person.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Dialog.DialogUtil;
import com.dorromex.wzhr.Person.Modle.MyItemsListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.PermissionsUtils;

import java.util.ArrayList;
import java.util.List;

public class PropUsedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Used only for the permission check and the confirmation dialog behind the download button.
     */
    private Activity mActivity;
    /**
     * The adapter's own copy of the items. The constructor and UpData copy elements into it
     * instead of keeping the caller's list, so later changes to the caller's list are not seen
     * until UpData is called again.
     */
    private List<MyItemsListModle.DataBean> lists= new ArrayList<>();
    /**
     * View-type constants returned by getItemViewType and matched again in onCreateViewHolder; the
     * two methods must stay in step.
     */
    private static final int VIEW_TYPE_RESUME_REFRESH = 1;
    private static final int VIEW_TYPE_CHARACTER_TEST = 2;
    private PropUsedListen propUsedListen;

    /**
     * A null list leaves the adapter empty. A null listener is allowed because every click handler
     * checks it before calling.
     */
    public PropUsedAdapter(Activity activity, List<MyItemsListModle.DataBean> list,PropUsedListen propUsedListen) {
        this.mActivity=activity;
        if (list!=null){
            lists.addAll(list);
        }
        this.propUsedListen=propUsedListen;
    }

    /**
     * Replaces every row and redraws the whole list. Unlike the constructor, this method needs a
     * non-null argument, because addAll would throw after the old rows had already been cleared.
     */
    public void UpData(List<MyItemsListModle.DataBean> list){
        lists.clear();
        lists.addAll(list);
        notifyDataSetChanged();
    }

    // itemclass 0: resume refresh item, itemclass 1: character test item
    @Override
    public int getItemViewType(int position) {
        if (lists.get(position).getItemclass()==0){
            return VIEW_TYPE_RESUME_REFRESH;
        }else if (lists.get(position).getItemclass()==1){
            return VIEW_TYPE_CHARACTER_TEST;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder ( ViewGroup parent, int viewType) {
        // Inflates the layout that matches the type chosen by getItemViewType; for example,
        // itemclass 1 gives type 2 and so the character-test layout.
        if (viewType == VIEW_TYPE_RESUME_REFRESH) {
            return new ResumeRefreshHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_resume_refresh_item,null));
        } else if (viewType == VIEW_TYPE_CHARACTER_TEST) {
            return new CharacterTestHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.used_character_test_item,null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder,final int position) {
        if (holder instanceof ResumeRefreshHolder) {
            // A free value of 0 gives the title one color and any other value gives a second. Both
            // branches set the color because a recycled holder would otherwise keep the previous
            // row's color.
            if (lists.get(position).getFree()==0){
                ((ResumeRefreshHolder) holder).tv_used_resume_title.setTextColor(Color.parseColor("#977255"));
            }else {
                ((ResumeRefreshHolder) holder).tv_used_resume_title.setTextColor(Color.parseColor("#333333"));
            }
            ((ResumeRefreshHolder) holder).tv_used_resume_title.setText(lists.get(position).getItemname());
            ((ResumeRefreshHolder) holder).tv_used_resume_code.setText("编号："+lists.get(position).getItemcode());
            ((ResumeRefreshHolder) holder).tv_used_resume_data.setText(lists.get(position).getSetting().getRangestart()+"-"+lists.get(position).getSetting().getRangeend());
            // Shows as many hour views as the hours list holds, each written as the formatted hour
            // followed by ": 00"; for example, hours [9, 15] makes the first two views visible and
            // hides the third. The last branch reads indices 0 to 2, so it expects at least three
            // entries and shows nothing past the third. Every branch sets all three visibilities
            // because holders are reused between rows.
            if (lists.get(position).getSetting().getHours().size()==1){
                ((ResumeRefreshHolder) holder).tv_used_resume_timeone.setVisibility(View.VISIBLE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timetwo.setVisibility(View.GONE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timethree.setVisibility(View.GONE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timeone.setText(AppUtil.formattingString(lists.get(position).getSetting().getHours().get(0))+": 00");
            }else if (lists.get(position).getSetting().getHours().size()==2){
                ((ResumeRefreshHolder) holder).tv_used_resume_timeone.setVisibility(View.VISIBLE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timetwo.setVisibility(View.VISIBLE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timethree.setVisibility(View.GONE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timeone.setText(AppUtil.formattingString(lists.get(position).getSetting().getHours().get(0))+": 00");
                ((ResumeRefreshHolder) holder).tv_used_resume_timetwo.setText(AppUtil.formattingString(lists.get(position).getSetting().getHours().get(1))+": 00");
            }else {
                ((ResumeRefreshHolder) holder).tv_used_resume_timeone.setVisibility(View.VISIBLE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timetwo.setVisibility(View.VISIBLE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timethree.setVisibility(View.VISIBLE);
                ((ResumeRefreshHolder) holder).tv_used_resume_timeone.setText(AppUtil.formattingString(lists.get(position).getSetting().getHours().get(0))+": 00");
                ((ResumeRefreshHolder) holder).tv_used_resume_timetwo.setText(AppUtil.formattingString(lists.get(position).getSetting().getHours().get(1))+": 00");
                ((ResumeRefreshHolder) holder).tv_used_resume_timethree.setText(AppUtil.formattingString(lists.get(position).getSetting().getHours().get(2))+": 00");
            }
            ((ResumeRefreshHolder) holder).button_edit_resume_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captured the position the row had when it was bound, and that
                    // index is what OnEdit receives.
                    if (propUsedListen!=null){
                        propUsedListen.OnEdit(position);
                    }
                }
            });;
        } else if (holder instanceof CharacterTestHolder) {
            ((CharacterTestHolder) holder).tv_used_test_title.setText(lists.get(position).getItemname());
            if (lists.get(position).getFree()==0){
                ((CharacterTestHolder) holder).tv_used_test_title.setTextColor(Color.parseColor("#977255"));
            }else {
                ((CharacterTestHolder) holder).tv_used_test_title.setTextColor(Color.parseColor("#333333"));
            }
            ((CharacterTestHolder) holder).tv_used_test_code.setText("编号："+lists.get(position).getItemcode());
            // Only a complete value of exactly 100 shows the check and download buttons and hides
            // continue; any other value, such as 60, shows only the continue button.
            if (lists.get(position).getComplete()==100){
                ((CharacterTestHolder) holder).button_check_report.setVisibility(View.VISIBLE);
                ((CharacterTestHolder) holder).button_download_report.setVisibility(View.VISIBLE);
                ((CharacterTestHolder) holder).button_Continue_test.setVisibility(View.GONE);
            }else {
                ((CharacterTestHolder) holder).button_check_report.setVisibility(View.GONE);
                ((CharacterTestHolder) holder).button_download_report.setVisibility(View.GONE);
                ((CharacterTestHolder) holder).button_Continue_test.setVisibility(View.VISIBLE);
            }
            ((CharacterTestHolder) holder).button_Continue_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (propUsedListen!=null){
                        propUsedListen.OnContinueTest(position);
                    }
                }
            });
            ((CharacterTestHolder) holder).button_download_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (propUsedListen!=null){
                        // If the read permission is already held, the download is reported at
                        // once. Otherwise a confirmation dialog about storage permission opens,
                        // and only its OnSure callback passes the request to the listener.
                        if (PermissionsUtils.hasPermissions(mActivity,PermissionsUtils.permissionsREAD)){
                            propUsedListen.OnDownloadReport(position);
                        }else {
                            DialogUtil.ShowSure(mActivity, "需要存储权限，进行文件下载存储", new DialogUtil.DialogUtilListen() {
                                @Override
                                public void OnSure() {
                                    propUsedListen.OnDownloadReport(position);
                                }
                            });
                        }
                    }
                }
            });
            ((CharacterTestHolder) holder).button_check_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (propUsedListen!=null){
                        propUsedListen.OnCheckReport(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, so the count changes only after UpData.
        return lists.size();
    }

    /**
     * Looks up the resume-refresh row's views once per inflated layout, so binding needs no
     * further lookups.
     */
    private class ResumeRefreshHolder extends RecyclerView.ViewHolder {
        TextView tv_used_resume_title,tv_used_resume_code,
                tv_used_resume_data,tv_used_resume_timeone,tv_used_resume_timetwo,tv_used_resume_timethree;
        Button button_edit_resume_time;
        public ResumeRefreshHolder(View itemView) {
            super(itemView);
            tv_used_resume_title=itemView.findViewById(R.id.tv_used_resume_title);
            tv_used_resume_code=itemView.findViewById(R.id.tv_used_resume_code);
            tv_used_resume_data=itemView.findViewById(R.id.tv_used_resume_data);
            tv_used_resume_timeone=itemView.findViewById(R.id.tv_used_resume_timeone);
            tv_used_resume_timetwo=itemView.findViewById(R.id.tv_used_resume_timetwo);
            tv_used_resume_timethree=itemView.findViewById(R.id.tv_used_resume_timethree);
            button_edit_resume_time=itemView.findViewById(R.id.button_edit_resume_time);
        }
    }
    /**
     * Keeps the character-test row's views. The visibility of its three buttons is set on every
     * bind from the complete value.
     */
    private class CharacterTestHolder extends RecyclerView.ViewHolder {
        TextView tv_used_test_title,tv_used_test_code;
        Button button_check_report,button_Continue_test,button_download_report;
        public CharacterTestHolder(View itemView) {
            super(itemView);
            tv_used_test_title=itemView.findViewById(R.id.tv_used_test_title);
            tv_used_test_code=itemView.findViewById(R.id.tv_used_test_code);
            button_check_report=itemView.findViewById(R.id.button_check_report);
            button_Continue_test=itemView.findViewById(R.id.button_Continue_test);
            button_download_report=itemView.findViewById(R.id.button_download_report);
        }
    }
    /**
     * Callbacks for the row buttons. Each receives the row's position at bind time, which indexes
     * the list last passed to the constructor or UpData.
     */
    public interface PropUsedListen{
        void OnEdit(int positon);
        void OnCheckReport(int positon);
        void OnContinueTest(int positon);
        void OnDownloadReport(int positon);
    }
}
