/*
 * Holds the close view and three answer views of dialog_creative_question. inflate creates the
 * layout and passes its root to bind, which resolves each view by id and keeps it in a final
 * field. Callers attach click handling through these fields and show getRoot.
 */
package com.valnonix.ai.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mkxzg.portrait.gallery.R;

/** View binding of R.layout.dialog_creative_question: looks its views up by id. */
public final class DialogCreativeQuestionBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind needs no cast and accepts any root type the layout has.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final TextView tvAnswer1;
    @NonNull
    public final TextView tvAnswer2;
    @NonNull
    public final TextView tvAnswer3;

    /**
     * Private, so an instance is created only after bind has found all four views.
     */
    private DialogCreativeQuestionBinding(@NonNull View rootView, @NonNull ImageView ivClose, @NonNull TextView tvAnswer1, @NonNull TextView tvAnswer2, @NonNull TextView tvAnswer3) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvAnswer3 = tvAnswer3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreativeQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root's layout_ attributes apply only once a container adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreativeQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params here, because attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.dialog_creative_question, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreativeQuestionBinding bind(@NonNull View rootView) {
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        // Lookups run close first and then answers 1 to 3, and the first missing view ends bind
        // with its resource name in the message.
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_close));
        }
        TextView tvAnswer1 = rootView.findViewById(R.id.tv_answer_1);
        if (tvAnswer1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_answer_1));
        }
        TextView tvAnswer2 = rootView.findViewById(R.id.tv_answer_2);
        if (tvAnswer2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_answer_2));
        }
        TextView tvAnswer3 = rootView.findViewById(R.id.tv_answer_3);
        if (tvAnswer3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_answer_3));
        }
        // Unlike the other bindings, the root is passed on uncast, so no ClassCastException can
        // come from its type.
        return new DialogCreativeQuestionBinding(rootView, ivClose, tvAnswer1, tvAnswer2, tvAnswer3);
    }
}
