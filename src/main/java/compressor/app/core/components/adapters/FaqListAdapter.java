/*
 * Feeds an expandable list from two collections: the ordered question list gives the groups, and
 * each question's text, used as the map key, finds the answer lines shown as its children. Rows
 * reuse convertView and are inflated only when there is nothing to recycle. Ids are plain
 * positions, which is why hasStableIds reports false.
 */
package compressor.app.core.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorneza.hasib.photocompressorandresizer.R;

import java.util.HashMap;
import java.util.List;

/**
 * The FAQ list: each question is a group, its answers are the group's children.
 */
public class FaqListAdapter extends BaseExpandableListAdapter {

    private final List<String> questions;
    private final HashMap<String, List<String>> answersByQuestion;
    private final Context context;

    public FaqListAdapter(List<String> questions, HashMap<String, List<String>> answersByQuestion, Context context) {
        this.questions = questions;
        this.answersByQuestion = answersByQuestion;
        this.context = context;
    }

    @Override
    public int getGroupCount() { return questions.size(); }

    /**
     * Each question needs an entry in the map under its exact text; two identical question strings
     * share one answer list.
     */
    @Override
    public int getChildrenCount(int groupPosition) { return answersByQuestion.get(questions.get(groupPosition)).size(); }

    @Override
    public Object getGroup(int groupPosition) { return questions.get(groupPosition); }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answersByQuestion.get(questions.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) { return groupPosition; }

    /**
     * Child ids repeat across groups; the base adapter's combined ids add the group id, which
     * keeps them apart.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) { return childPosition; }

    @Override
    public boolean hasStableIds() { return false; }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is cast straight to TextView, so the roots of both faq_list_group and
        // faq_list_item must stay TextViews.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.faq_list_group, parent, false));
        view.setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.faq_list_item, parent, false));
        view.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
}
