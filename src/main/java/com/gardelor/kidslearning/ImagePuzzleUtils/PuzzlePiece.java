package com.gardelor.kidslearning.ImagePuzzleUtils;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One jigsaw piece. xCoord and yCoord are where the piece belongs in its container; it can be
 * dragged until it has been placed there.
 */
public class PuzzlePiece extends AppCompatImageView {
    public int xCoord;
    public int yCoord;
    public int pieceWidth;
    public int pieceHeight;
    public boolean canMove = true;

    public PuzzlePiece(Context context) {
        super(context);
    }
}
