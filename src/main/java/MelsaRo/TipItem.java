/*
 * A Groupie list row in the head-tip layout that shows a fixed tip text, given at construction and
 * set on each bind.
 */
package MelsaRo;

import CysaRex.ViewTipBinding;

import android.view.View;

import com.xwray.groupie.viewbinding.BindableItem;

import com.atomvpn.android.R;

public class TipItem extends BindableItem<ViewTipBinding> {
    private String text;

    public TipItem(String text) {
        this.text = text;
    }

    @Override
    public void bind(ViewTipBinding holder, int position) {
        holder.tvTip.setText(text);
    }

    @Override
    protected ViewTipBinding initializeViewBinding(View view) {
        return ViewTipBinding.bind(view);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_server_head_tip;
    }
}
