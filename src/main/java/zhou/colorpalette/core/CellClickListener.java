/*
 * Bound to one board cell, it reads that cell's color at click time, so later setColor calls
 * apply, and reports it to the board's listener if one is set.
 */
package zhou.colorpalette.core;

import android.util.Log;
import android.view.View;

class CellClickListener implements View.OnClickListener {

	final ColorBoard board;
	final int row;
	final int column;
	
	CellClickListener(ColorBoard board, int row, int column){
		this.board = board;
		this.row = row;
		this.column = column;
	}
	@Override
	public void onClick(View v) {
		if (board.colorSelectListener != null) {
			board.colorSelectListener.onColorSelected(board.colors[row][column]);
			Log.d("colorBoard", board.colors[row][column]+"");
		}
	}

}
