/*
 * Binds saved chat items to RecyclerView rows through a view-binding holder. Each row's name line
 * joins the friend name with the creation time, which is parsed from a minute-precision date
 * string and reformatted. The item type then picks the body: 1 is plain text, 2 is an image loaded
 * from the cover URL, 3 is an image loaded from the content, and 4 is a file row whose text is the
 * cover URL and whose icon comes from the file extension in the content path.
 */
package com.project.live.ui.adapter.recyclerview.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common2.BitmapUtils;
import app.common2.TimeUtils;
import app.common.core.adapter.BaseRecyclerAdapter;
import app.core.image.ImageLoader;
import app.ui.adapter.BindingViewHolder;
import app.ui.binding.ChatCollectionItemBinding;
import com.project.live.ui.bean.ChatCollectionBean;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.quavalia.meeting.R;

import java.util.Date;

public class ChatCollectionAdapter extends BaseRecyclerAdapter<ChatCollectionBean, ChatCollectionAdapter.ChatCollectionViewHolder> {


    private final String TAG = ChatCollectionAdapter.class.getSimpleName();

    public ChatCollectionAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindView(ChatCollectionViewHolder holder, int position, ChatCollectionBean item) {
        ((ChatCollectionItemBinding) holder.getBinding()).nameView.setText(item.getFriendsName() + " " + DateTimeUtil.getTimeFormatText(new Date(TimeUtils.parseDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"))));
        switch (item.getType()) {
            // Each branch sets visibility, and the text branches reset drawables, because rows are
            // recycled and a holder that last showed an image or a file icon must be reset. Types
            // other than 1 to 4 match no case and leave the views as they were.
            case 1:
                ((ChatCollectionItemBinding) holder.getBinding()).textView.setText(item.getContent());
                ((ChatCollectionItemBinding) holder.getBinding()).textView.setCompoundDrawables(null, null, null, null);
                ((ChatCollectionItemBinding) holder.getBinding()).textView.setVisibility(View.VISIBLE);
                ((ChatCollectionItemBinding) holder.getBinding()).imageView.setVisibility(View.GONE);
                break;
            case 2:
                ImageLoader.getInstance().loadImage(((ChatCollectionItemBinding) holder.getBinding()).imageView, item.getCoverUrl());
                ((ChatCollectionItemBinding) holder.getBinding()).textView.setVisibility(View.GONE);
                ((ChatCollectionItemBinding) holder.getBinding()).imageView.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Type 3 takes the image address from content rather than from the cover URL that
                // type 2 uses.
                ImageLoader.getInstance().loadImage(((ChatCollectionItemBinding) holder.getBinding()).imageView, item.getContent());

                ((ChatCollectionItemBinding) holder.getBinding()).textView.setVisibility(View.GONE);
                ((ChatCollectionItemBinding) holder.getBinding()).imageView.setVisibility(View.VISIBLE);
                break;
            case 4:
                ((ChatCollectionItemBinding) holder.getBinding()).textView.setVisibility(View.VISIBLE);
                ((ChatCollectionItemBinding) holder.getBinding()).imageView.setVisibility(View.GONE);

                // For files the visible text is the cover URL field, while content is a path used
                // only to find the extension.
                String files = item.getCoverUrl();

                // The last path segment is split on dots: "docs/Report.v2.PPTX" gives ["Report",
                // "v2", "PPTX"], whose last piece lowercases to "pptx" and picks the ppt icon. A
                // name without a dot yields one piece and no icon, while ".pdf" yields ["", "pdf"]
                // and the pdf icon.
                String[] fs = item.getContent().split("/");
                String str = fs[fs.length - 1];
                String[] ft = str.split("\\.");

                if (ft.length > 1) {
                    // the file extension picks the icon
                    switch (ft[ft.length - 1].toLowerCase()) {
                        case "ppt":
                        case "pptx":
                            ((ChatCollectionItemBinding) holder.getBinding()).textView.setCompoundDrawables(BitmapUtils.getDrawable(getContext(), R.drawable.icon_file_ppt), null, null, null);
                            break;
                        case "pdf":
                            ((ChatCollectionItemBinding) holder.getBinding()).textView.setCompoundDrawables(BitmapUtils.getDrawable(getContext(), R.drawable.icon_file_pdf), null, null, null);
                            break;
                        case "doc":
                        case "docx":
                            ((ChatCollectionItemBinding) holder.getBinding()).textView.setCompoundDrawables(BitmapUtils.getDrawable(getContext(), R.drawable.icon_file_doc), null, null, null);
                            break;
                        // Any other extension clears the icon, so a recycled row does not keep an
                        // old one.
                        default:
                            ((ChatCollectionItemBinding) holder.getBinding()).textView.setCompoundDrawables(null, null, null, null);
                            break;
                    }
                } else {
                    ((ChatCollectionItemBinding) holder.getBinding()).textView.setCompoundDrawables(null, null, null, null);
                }

                ((ChatCollectionItemBinding) holder.getBinding()).textView.setText(files);
                break;
        }
    }

    @Override
    public ChatCollectionViewHolder newView(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because the RecyclerView attaches the row view itself; parent only
        // supplies the layout params.
        return new ChatCollectionViewHolder(ChatCollectionItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    public static class ChatCollectionViewHolder extends BindingViewHolder<ChatCollectionItemBinding> {

        public ChatCollectionViewHolder(ChatCollectionItemBinding binding) {
            super(binding);
        }
    }
}
