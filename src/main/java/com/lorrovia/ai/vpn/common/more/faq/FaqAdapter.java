/*
 * Binds FAQ entries to rows holding a question, an answer and an arrow icon, and expands or
 * collapses rows through one shared toggleHelper. A click on a row toggles it, and toggleCallback
 * then turns the arrow to 0 degrees when open and 270 when closed. Both fields are public because
 * FAQActivity also uses them to open the first row after loading.
 */
package com.lorrovia.ai.vpn.common.more.faq;

import com.atomvpn.android.R;
import MisaRia.ContainerViewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class FaqAdapter extends MisaRia.BaseListAdapter<MiroNo.FaqEntry> {

    /**
     * One helper instance serves every row of this adapter. onBindViewHolder binds each holder to
     * it together with its position.
     */
    public NonsequaciousnessPulvino.ExpandableRows.ToggleHelper<FaqViewHolder> toggleHelper = new NonsequaciousnessPulvino.ExpandableRows.ToggleHelper<>();
    public NonsequaciousnessPulvino.ExpandableRows.ToggleListener toggleCallback = new  NonsequaciousnessPulvino.ExpandableRows.ToggleListener() {
        @Override
        public void onToggled(RecyclerView.ViewHolder holder, boolean isOpen) {
            // Holders of any other type are ignored, so the cast below cannot fail.
            if (!(holder instanceof FaqViewHolder)){
                return;
            }

            if (isOpen){
                ((FaqViewHolder)holder).forward.setRotation(0);
            } else {
                ((FaqViewHolder)holder).forward.setRotation(270);
            }
        }
    };

    public FaqAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder, a holder of another type, or an item that is not a FaqEntry (including
        // null) leaves the row unbound.
        if (holder == null || !(holder instanceof FaqViewHolder)
                || !(getItem(position) instanceof MiroNo.FaqEntry)){
            return;
        }
        final FaqViewHolder faqHolder = (FaqViewHolder) holder;
        faqHolder.question.setText(items.get(position).getQuestion());
        faqHolder.answer.setText(items.get(position).getAnswer());

        // Runs on every bind, so a recycled holder is tied to its new position before any click
        // reaches toggle.
        toggleHelper.bind(faqHolder, position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Any exception from toggle is printed and dropped, so a failed toggle leaves
                    // the row as it was instead of crashing the screen.
                    toggleHelper.toggle(faqHolder, toggleCallback);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the view itself, while parent still supplies
        // layout parameters.
        final View itemView = inflater.inflate( R.layout.faq_list_item , parent, false);
        if (itemView == null) {
            return null;
        }
        // The parent ViewGroup is kept both as this view's tag and in the holder's parent field.
        itemView.setTag(parent);
        return new FaqViewHolder( itemView , parent );
    }

    public class FaqViewHolder extends ContainerViewHolder implements NonsequaciousnessPulvino.ExpandableRows.ExpandableHolder {
        TextView question;
        TextView answer;
        ImageView forward;
        public ViewGroup parent;

        public FaqViewHolder(View v, ViewGroup p) {
            super(v,p);
            parent = p;
            question = v.findViewById( R.id.tv_faq_question );
            answer = v.findViewById( R.id.tv_faq_answer );
            forward = v.findViewById( R.id.iv_faq_forward );
        }

        @Override
        public View getExpandView() {
            return answer;
        }
    }
}
