package com.jalsatix.uptrafficpoliceapp.adapter;

import android.content.Context;

import com.jalsatix.uptrafficpoliceapp.R;

import java.util.List;

/**
 * Rows of the report menu, one per kind of issue the citizen can report.
 */
public class ReportIssueAdapter extends BaseSpinAdapter {

	public ReportIssueAdapter(Context context, List<String> list) {
		// Rows come from report_issue_item, with tv_title as the text view handed to
		// BaseSpinAdapter.
		super(context, list, R.layout.report_issue_item, R.id.tv_title);
	}

}
