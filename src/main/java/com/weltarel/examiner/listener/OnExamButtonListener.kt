package com.weltarel.examiner.listener

/**
 * The page under the question screen's action button.
 */
interface OnExamButtonListener {
    /**
     * Returns false to keep the button from moving on.
     */
    fun onClickToContinue(): Boolean
}
