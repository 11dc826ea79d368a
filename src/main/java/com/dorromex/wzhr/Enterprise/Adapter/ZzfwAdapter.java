/*
 * Shows a list of service entries in a RecyclerView, using one of two row layouts chosen by each
 * entry's style. Rows never change selection state themselves: taps on a row, on an option, on the
 * explanation link, and quantity edits are all passed by position to the ZzfwListen given to the
 * constructor. New data arrives through Updata. Style-1 rows whose name is 短信数 show an editable
 * quantity in place of a price. While such an entry is selected, every non-empty edit is reported;
 * on focus changes, empty, below-100 or odd quantities are reset to 100. The fristFocus flag lets
 * only the first focus gain select a row, until UpFocus clears it.
 */
package com.dorromex.wzhr.Enterprise.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.wzhr.Enterprise.Modle.CmpVipListModle;
import com.dorromex.wzhr.R;
import com.dorromex.wzhr.Utils.AppUtil;
import com.dorromex.wzhr.Utils.LOG;

import java.util.ArrayList;
import java.util.List;

public class ZzfwAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list: the constructor and Updata copy elements into it, so later changes
     * to the caller's list are not seen until Updata runs again.
     */
    private List<CmpVipListModle.DataBean.ZzfwBean> lists = new ArrayList<>();
    private Activity mActivity;
    /**
     * Returned by getItemViewType for entries of style 1 and style 2; onCreateViewHolder inflates
     * a layout only for these two values.
     */
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private ZzfwListen zzfwListen;
    /**
     * Set on the first focus gain of a quantity field so that only that gain calls OnZzfwSelect.
     * It is shared by all rows and stays true across rebinds until UpFocus resets it.
     */
    private boolean fristFocus = false;

    public ZzfwAdapter(Activity mActivity, List<CmpVipListModle.DataBean.ZzfwBean> list, ZzfwListen zzfwListen) {
        this.mActivity = mActivity;
        if (list != null) {
            lists.addAll(list);
        }
        this.zzfwListen = zzfwListen;
    }

    public void Updata(List<CmpVipListModle.DataBean.ZzfwBean> list) {
        // The list is replaced together with notifyDataSetChanged, both posted to run after the
        // current callback. The Handler uses the calling thread's Looper, so this must be called
        // on a thread that has one.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                lists.clear();
                lists.addAll(list);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Clears the one-shot flag, so the next focus gain of a quantity field selects its row again.
     */
    public void UpFocus() {
        fristFocus = false;
    }


    @Override
    public int getItemViewType(int position) {
        // Style is read from the entry on every call, so an entry whose style changes gets the
        // other holder type after the next notifyDataSetChanged.
        if (lists.get(position).getStyle() == 1) {
            return VIEW_TYPE_ONE;
        } else if (lists.get(position).getStyle() == 2) {
            return VIEW_TYPE_TWO;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ONE) {
            return new ItemOne(LayoutInflater.from(parent.getContext()).inflate(R.layout.zzfw_item_one, null));
        } else if (viewType == VIEW_TYPE_TWO) {
            return new ItemTwo(LayoutInflater.from(parent.getContext()).inflate(R.layout.zzfw_item_two, null));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemOne) {
            ((ItemOne) holder).ed_msg_number.removeTextChangedListener(((ItemOne) holder).watcher);
            // Holders are recycled between quantity rows and priced rows, so each branch sets both
            // the edit block's and the price's visibility.
            if (lists.get(position).getSername().equals("短信数")){
                ((ItemOne) holder).tv_zzfw_details_one.setText(lists.get(position).getDetail());
                ((ItemOne) holder).ll_zzfu_msg.setVisibility(View.VISIBLE);
                ((ItemOne) holder).tv_zzfw_price_one.setVisibility(View.GONE);
                ((ItemOne) holder).ed_msg_number.setText(lists.get(position).getQuantity() + "");
                // Focus is requested only for a selected entry whose field does not already hold
                // it, with the cursor placed after the text. This gain also reaches the focus
                // listener below, which selects the row only while fristFocus is false.
                if(lists.get(position).isSelect() && !((ItemOne) holder).ed_msg_number.hasFocus()){
                    ((ItemOne) holder).ed_msg_number.setFocusable(true);
                    ((ItemOne) holder).ed_msg_number.setFocusableInTouchMode(true);
                    ((ItemOne) holder).ed_msg_number.requestFocus();
                    ((ItemOne) holder).ed_msg_number.setSelection(((ItemOne) holder). ed_msg_number.getText().length());
                }
                ((ItemOne) holder).ed_msg_number.addTextChangedListener(((ItemOne) holder).watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text is skipped so Integer.valueOf never sees "". A value is
                        // reported only while the entry is selected, so typing in an unselected
                        // row changes nothing in the host.
                        if (!s.toString().equals("")){
                            if(lists.get(position).isSelect() && zzfwListen !=null){
                                zzfwListen.OnEditNumber(Integer.valueOf(s.toString()),position,((ItemOne) holder).ed_msg_number);
                            }
                        }
                    }
                });
                ((ItemOne) holder).ed_msg_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasfocus) {
                        LOG.E(hasfocus+" 焦点");
                        // The first gain selects the row. Any later gain, and every loss of focus,
                        // falls through to the checks below, which rewrite the field to 100 and
                        // report 100 for a selected entry.
                        if (hasfocus && !fristFocus) {
                            fristFocus = true;
                            if (zzfwListen != null){
                                zzfwListen.OnZzfwSelect(position);
                            }
                        } else if (((ItemOne) holder).ed_msg_number.getText().toString().equals("")) {
                            AppUtil.myToast("购买数量不能为空");
                            ((ItemOne) holder).ed_msg_number.setText("100");
                            if(lists.get(position).isSelect()){
                                zzfwListen.OnEditNumber(100,position,((ItemOne) holder).ed_msg_number);
                            }
                        }else if (Integer.valueOf(((ItemOne) holder).ed_msg_number.getText().toString()) <100) {
                            AppUtil.myToast("购买数量不能小于100！");
                            ((ItemOne) holder).ed_msg_number.setText("100");
                            if(lists.get(position).isSelect()){
                                zzfwListen.OnEditNumber(100,position,((ItemOne) holder).ed_msg_number);
                            }

                        } else if ((Integer.valueOf(((ItemOne) holder).ed_msg_number.getText().toString()) & 1) == 1) {
                            AppUtil.myToast("付款金额必须为整数！");
                            ((ItemOne) holder).ed_msg_number.setText("100");
                            if(lists.get(position).isSelect()){
                                zzfwListen.OnEditNumber(100,position,((ItemOne) holder).ed_msg_number);
                            }

                        }
                    }
                });
            }else {
                ((ItemOne) holder).ll_zzfu_msg.setVisibility(View.GONE);
                ((ItemOne) holder).tv_zzfw_price_one.setVisibility(View.VISIBLE);
                ((ItemOne) holder).tv_zzfw_details_one.setText(lists.get(position).getDetail());
                ((ItemOne) holder).tv_zzfw_price_one.setText(lists.get(position).getNeedprice() + "元");
            }
            ((ItemOne) holder).tv_zzfw_title_one.setText(lists.get(position).getSername());
            ((ItemOne) holder).rl_zzfw_item_one.setBackgroundResource(lists.get(position).isSelect() ? R.drawable.gary_yes_select_bg : R.drawable.gary_no_select_bg);


            ((ItemOne) holder).rl_zzfw_item_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Focus is cleared after selecting so that the quantity field's focus listener
                    // runs its checks on whatever was typed.
                    if (zzfwListen != null) {
                        zzfwListen.OnZzfwSelect(position);
                        if (((ItemOne) holder).ed_msg_number.hasFocus()) {
                            ((ItemOne) holder).ed_msg_number.clearFocus();
                        }
                    }
                }
            });
            ((ItemOne) holder).tv_zzfw_explain_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The explanation link forwards only the position; what is shown is left to
                    // the listener.
                    if (zzfwListen != null) {
                        zzfwListen.OnZzfwExplain(position);
                    }
                }
            });
        } else if (holder instanceof ItemTwo) {
            ((ItemTwo) holder).tv_zzfw_title_two.setText(lists.get(position).getSername());
            ((ItemTwo) holder).tv_zzfw_details_two.setText(lists.get(position).getDetail());
            ((ItemTwo) holder).tv_zzfw_tv_one.setText(lists.get(position).getSelections().get(0).getSelectionname());
            ((ItemTwo) holder).tv_zzfw_tv_two.setText(lists.get(position).getSelections().get(1).getSelectionname());
            ((ItemTwo) holder).tv_zzfw_tv_three.setText(lists.get(position).getSelections().get(2).getSelectionname());
            ((ItemTwo) holder).tv_zzfw_tv_one.setTextColor(Color.parseColor(lists.get(position).getSelections().get(0).isSelect() ? "#754E31" : "#000000"));
            ((ItemTwo) holder).tv_zzfw_tv_two.setTextColor(Color.parseColor(lists.get(position).getSelections().get(1).isSelect() ? "#754E31" : "#000000"));
            ((ItemTwo) holder).tv_zzfw_tv_three.setTextColor(Color.parseColor(lists.get(position).getSelections().get(2).isSelect() ? "#754E31" : "#000000"));
            ((ItemTwo) holder).rl_zzfw_item_two.setBackgroundResource(lists.get(position).isSelect() ? R.drawable.gary_yes_select_bg : R.drawable.gary_no_select_bg);
            ((ItemTwo) holder).tv_zzfw_explain_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (zzfwListen != null) {
                        zzfwListen.OnZzfwExplain(position);
                    }
                }
            });
            ((ItemTwo) holder).rl_zzfw_item_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (zzfwListen != null) {
                        zzfwListen.OnZzfwSelect(position);
                    }

                }
            });
            ((ItemTwo) holder).tv_zzfw_tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An option tap reports the option first and then the row selection, so the
                    // host sees the choice before the select.
                    if (zzfwListen != null) {
                        zzfwListen.OnTvOne(position);
                        zzfwListen.OnZzfwSelect(position);
                    }
                }
            });
            ((ItemTwo) holder).tv_zzfw_tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (zzfwListen != null) {
                        zzfwListen.OnTvTwo(position);
                        zzfwListen.OnZzfwSelect(position);
                    }
                }
            });
            ((ItemTwo) holder).tv_zzfw_tv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (zzfwListen != null) {
                        zzfwListen.OnTvThree(position);
                        zzfwListen.OnZzfwSelect(position);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // Counts the adapter's own copy, so the count changes only when Updata's posted runnable
        // has run.
        return lists.size();
    }


    /**
     * Holder for style-1 rows: title, detail, explanation link, and either a price or the quantity
     * block with its EditText.
     */
    public class ItemOne extends RecyclerView.ViewHolder {

        RelativeLayout rl_zzfw_item_one;

        TextView tv_zzfw_explain_one, tv_zzfw_title_one, tv_zzfw_details_one,tv_zzfw_price_one;
        LinearLayout ll_zzfu_msg;

        EditText ed_msg_number;
        /**
         * The watcher currently attached to ed_msg_number; it is null until the first quantity-row
         * bind, and removing a null watcher is harmless.
         */
        TextWatcher watcher;

        public ItemOne(@NonNull View itemView) {
            super(itemView);
            rl_zzfw_item_one = itemView.findViewById(R.id.rl_zzfw_item_one);
            tv_zzfw_explain_one = itemView.findViewById(R.id.tv_zzfw_explain_one);
            tv_zzfw_title_one = itemView.findViewById(R.id.tv_zzfw_title_one);
            tv_zzfw_details_one = itemView.findViewById(R.id.tv_zzfw_details_one);
            tv_zzfw_price_one = itemView.findViewById(R.id.tv_zzfw_price_one);
            ll_zzfu_msg = itemView.findViewById(R.id.ll_zzfu_msg);
            ed_msg_number = itemView.findViewById(R.id.ed_msg_number);
        }
    }


    /**
     * Holder for style-2 rows: title, detail, explanation link and three option texts.
     */
    public class ItemTwo extends RecyclerView.ViewHolder {

        RelativeLayout rl_zzfw_item_two;

        TextView tv_zzfw_explain_two, tv_zzfw_title_two, tv_zzfw_details_two,
                tv_zzfw_tv_one, tv_zzfw_tv_two, tv_zzfw_tv_three;

        public ItemTwo(@NonNull View itemView) {
            super(itemView);
            rl_zzfw_item_two = itemView.findViewById(R.id.rl_zzfw_item_two);
            tv_zzfw_explain_two = itemView.findViewById(R.id.tv_zzfw_explain_two);
            tv_zzfw_title_two = itemView.findViewById(R.id.tv_zzfw_title_two);
            tv_zzfw_details_two = itemView.findViewById(R.id.tv_zzfw_details_two);
            tv_zzfw_tv_one = itemView.findViewById(R.id.tv_zzfw_tv_one);
            tv_zzfw_tv_two = itemView.findViewById(R.id.tv_zzfw_tv_two);
            tv_zzfw_tv_three = itemView.findViewById(R.id.tv_zzfw_tv_three);
        }
    }



    /**
     * Callbacks receive the position captured when the row was bound, not the holder's current
     * adapter position.
     */
    public interface ZzfwListen {


        void OnTvOne(int position);

        void OnTvTwo(int position);

        void OnTvThree(int position);

        void OnZzfwSelect(int position);

        void OnZzfwExplain(int position);

        /**
         * Passes the field itself along with the parsed number.
         */
        void OnEditNumber(int number,int position,EditText ed);

    }

}
