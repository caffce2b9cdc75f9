/*
 * Shows a RecyclerView of translated messages, each row holding the input and output flags, both
 * texts and a speak button. getItemViewType returns each message's type, RecyclerView passes it to
 * onCreateViewHolder to pick the row layout, and onBindViewHolder fills the row. Row taps go to
 * the shared ItemClickListener with the adapter position, while speak taps read the output text
 * aloud through the shared TextToSpeech. The adapter keeps the caller's list by reference, so
 * changes to it appear only after the caller notifies the adapter.
 */
package com.elbetec.dictionaryandlanguagetranslator.adapters;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.ApplicationGlobal;
import com.elbetec.dictionaryandlanguagetranslator.models.MessageModel;
import com.elbetec.dictionaryandlanguagetranslator.util.Languages;
import com.elbetec.dictionaryandlanguagetranslator.util.constant.Constants;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder> {
    private final Context mContext;
    private final List<MessageModel> mList;
    private final ItemClickListener mItemClickListener;
    private final TextToSpeech textToSpeech;

    public ChatAdapter(Context mContext, TextToSpeech textToSpeech, List<MessageModel> mList, ItemClickListener mItemClickListener) {
        log("ChatAdapter : constructor");
        this.mContext = mContext;
        this.textToSpeech = textToSpeech;
        this.mList = mList;
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Sends each message to logcat at error level and adds it to the Crashlytics log with an
     * "E/ChatAdapter: " prefix, so ApplicationGlobal.instance must already be set when the adapter
     * is built.
     */
    private void log(String msg) {
        Log.e("ChatAdapter", msg);
        ApplicationGlobal.instance.firebaseCrashlytics.log("E/ChatAdapter: " + msg);
    }


    @Override
    public int getItemCount() {
        log("getItemCount");
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView keeps a separate recycle pool per returned type, so a holder inflated with
        // one layout is never rebound to a message of the other type.
        return mList.get(position).getMsgType();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both layouts must contain all five view ids, because every field is bound with no type
        // check and a missing id leaves a null view that fails here.
        MessageModel item = mList.get(position);

        // getFlag yields a drawable resource id, which is resolved against the adapter's context.
        holder.ivFlagInput.setImageDrawable(ContextCompat.getDrawable(mContext, item.getInputLanguage().getFlag()));
        holder.ivFlagOutput.setImageDrawable(ContextCompat.getDrawable(mContext, item.getOutPutLanguage().getFlag()));
        holder.tvMsgInput.setText(item.getInputMsg());
        holder.tvMsgOutput.setText(item.getOutputMsg());

        // Set on every bind because holders are recycled, so the lambda captures the item now at
        // this position. The output is spoken in its language (auto-detected text in English).
        // QUEUE_FLUSH cuts off any speech already playing.
        holder.ivSpeak.setOnClickListener(view -> {
            textToSpeech.setLanguage(Languages.speechLocale(item.getOutPutLanguage()));
            textToSpeech.speak(item.getOutputMsg(), TextToSpeech.QUEUE_FLUSH, null, null);
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        log("onCreateViewHolder : viewType =" + viewType);
        View view;
        // view type 2 uses the output layout, every other type the input layout
        if (viewType != Constants.MESSAGE_TYPE_OUT) {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_input_message, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.layout_output_message, parent, false);
        }
        // Every holder shares the one listener given to the adapter.
        return new MyViewHolder(view, mItemClickListener);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding only sets their contents.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivFlagInput, ivFlagOutput, ivSpeak;
        private final TextView tvMsgInput, tvMsgOutput;
        private final ItemClickListener itemClickListener;

        public MyViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            ivFlagInput = view.findViewById(R.id.ivFlagInput);
            ivFlagOutput = view.findViewById(R.id.ivFlagOutput);
            tvMsgInput = view.findViewById(R.id.tvMsgInput);
            tvMsgOutput = view.findViewById(R.id.tvMsgOutput);
            ivSpeak = view.findViewById(R.id.ivSpeak);
            this.itemClickListener = itemClickListener;
            // The whole row is the click target, handled by the holder itself.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The position is NO_POSITION while the item is being removed or before a pending
            // layout, and the tap is dropped then, so the listener never receives -1.
            if (position == RecyclerView.NO_POSITION) return;
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

}
