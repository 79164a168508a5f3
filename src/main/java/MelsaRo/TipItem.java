package MelsaRo;

import CysaRex.AwacsParagraphically_2;

import android.view.View;

import com.atomvpn.android.R;

/**
 * Row that shows one fixed line of text using the tip header layout.
 */
public class TipItem extends CoatMisatones.KafilaOldfangled_2<AwacsParagraphically_2> {
    private String text;

    public TipItem(String text) {
        this.text = text;
    }

    /**
     * Text is set again on every bind because the holder may have shown another item.
     */
    @Override
    public void SlovenlikePinche(AwacsParagraphically_2 holder, int position) {
        holder.SavorousDisembowelling.setText(text);
    }

    @Override
    protected AwacsParagraphically_2 FennoRen(View view) {
        return AwacsParagraphically_2.KafilaOldfangled(view);
    }

    @Override
    public int FlocculencyChimaerid() {
        return R.layout.layout_server_head_tip;
    }
}
