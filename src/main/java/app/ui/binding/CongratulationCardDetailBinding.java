/*
 * Binds the fifteen views of layout activity_congratulation_card_detail_layout, under a
 * ConstraintLayout root, to final fields: two EditTexts, ten image views, a title view, a
 * ConstraintLayout and a LinearLayoutCompat. Both inflate overloads delegate to bind. bind checks
 * the views one at a time in a fixed order and builds the binding only when all fifteen are found.
 * Otherwise it throws, so a binding returned by bind never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.project.live.view.CommonTitleView;
import com.quavalia.meeting.R;

public final class CongratulationCardDetailBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; it is the same object passed to bind, cast to
     * ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final LinearLayoutCompat bottomLayout;
    /**
     * Distinct from rootView: this is the child with id cl_text, the first view bind looks up.
     */
    public final ConstraintLayout cardLayout;
    public final ImageView bgImage;
    public final AppCompatImageView gifImage1;
    public final AppCompatImageView gifImage2;
    public final AppCompatImageView musicImage;
    public final ImageView musicActionImage;
    public final AppCompatImageView pictureImage;
    public final ImageView pictureSelectImage;
    public final AppCompatImageView templateImage;
    public final ImageView textBgImage;
    public final AppCompatImageView topicImage;
    public final EditText nameEdit;
    public final EditText textEdit;
    public final CommonTitleView titleView;

    /**
     * Parameter order differs from field declaration order. The constructor call in bind relies on
     * this order, so reordering the parameters means reordering that call's arguments.
     */
    public CongratulationCardDetailBinding(ConstraintLayout rootView, ConstraintLayout cardLayout, CommonTitleView titleView, EditText nameEdit, EditText textEdit, ImageView bgImage, AppCompatImageView gifImage1, AppCompatImageView gifImage2, AppCompatImageView musicImage, ImageView musicActionImage, AppCompatImageView pictureImage, ImageView pictureSelectImage, AppCompatImageView templateImage, ImageView textBgImage, AppCompatImageView topicImage, LinearLayoutCompat bottomLayout) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.titleView = titleView;
        this.nameEdit = nameEdit;
        this.textEdit = textEdit;
        this.bgImage = bgImage;
        this.gifImage1 = gifImage1;
        this.gifImage2 = gifImage2;
        this.musicImage = musicImage;
        this.musicActionImage = musicActionImage;
        this.pictureImage = pictureImage;
        this.pictureSelectImage = pictureSelectImage;
        this.templateImage = templateImage;
        this.textBgImage = textBgImage;
        this.topicImage = topicImage;
        this.bottomLayout = bottomLayout;
    }

    @Override // ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static CongratulationCardDetailBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CongratulationCardDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; a given parent only yields layout params. Attaching is the
        // separate addView step, after which the root goes through bind.
        View root = inflater.inflate(R.layout.activity_congratulation_card_detail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CongratulationCardDetailBinding bind(View rootView) {
        // Each step records the id about to be checked before looking it up, so if a lookup
        // returns null the throw at the end names that view. For example, with cl_text, ct_title
        // and et_name present but et_text absent, id holds R.id.et_text and the message names it.
        int id = R.id.cl_text;
        ConstraintLayout cardLayout = rootView.findViewById(R.id.cl_text);
        if (cardLayout != null) {
            id = R.id.ct_title;
            CommonTitleView titleView = rootView.findViewById(R.id.ct_title);
            if (titleView != null) {
                id = R.id.et_name;
                EditText nameEdit = rootView.findViewById(R.id.et_name);
                if (nameEdit != null) {
                    id = R.id.et_text;
                    EditText textEdit = rootView.findViewById(R.id.et_text);
                    if (textEdit != null) {
                        id = R.id.iv_bg;
                        // findViewById is generic, so the result is cast to the declared type on
                        // assignment. A view with this id but an unrelated class fails here with
                        // ClassCastException instead of reaching the missing-view path.
                        ImageView bgImage = rootView.findViewById(R.id.iv_bg);
                        if (bgImage != null) {
                            id = R.id.iv_gif_1;
                            AppCompatImageView gifImage1 = rootView.findViewById(R.id.iv_gif_1);
                            if (gifImage1 != null) {
                                id = R.id.iv_gif_2;
                                AppCompatImageView gifImage2 = rootView.findViewById(R.id.iv_gif_2);
                                if (gifImage2 != null) {
                                    id = R.id.iv_music;
                                    AppCompatImageView musicImage = rootView.findViewById(R.id.iv_music);
                                    if (musicImage != null) {
                                        id = R.id.iv_music_action;
                                        ImageView musicActionImage = rootView.findViewById(R.id.iv_music_action);
                                        if (musicActionImage != null) {
                                            id = R.id.iv_picture;
                                            AppCompatImageView pictureImage = rootView.findViewById(R.id.iv_picture);
                                            if (pictureImage != null) {
                                                id = R.id.iv_picture_select;
                                                ImageView pictureSelectImage = rootView.findViewById(R.id.iv_picture_select);
                                                if (pictureSelectImage != null) {
                                                    id = R.id.iv_template;
                                                    AppCompatImageView templateImage = rootView.findViewById(R.id.iv_template);
                                                    if (templateImage != null) {
                                                        id = R.id.iv_text_bg;
                                                        ImageView textBgImage = rootView.findViewById(R.id.iv_text_bg);
                                                        if (textBgImage != null) {
                                                            id = R.id.iv_topic;
                                                            AppCompatImageView topicImage = rootView.findViewById(R.id.iv_topic);
                                                            if (topicImage != null) {
                                                                id = R.id.ll_bottom;
                                                                LinearLayoutCompat bottomLayout = rootView.findViewById(R.id.ll_bottom);
                                                                if (bottomLayout != null) {
                                                                    // Reached only after all fifteen lookups succeed.
                                                                    // The cast fails with ClassCastException if the
                                                                    // layout root is not a ConstraintLayout, and the
                                                                    // arguments must follow the constructor's parameter
                                                                    // order.
                                                                    return new CongratulationCardDetailBinding((ConstraintLayout) rootView, cardLayout, titleView, nameEdit, textEdit, bgImage, gifImage1, gifImage2, musicImage, musicActionImage, pictureImage, pictureSelectImage, templateImage, textBgImage, topicImage, bottomLayout);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when some lookup returned null; getResourceName turns the recorded id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
