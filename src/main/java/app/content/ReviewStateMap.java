package app.content;

/**
 * Switch tables that map {@link ReviewState} ordinals to case indexes.
 */
public abstract class ReviewStateMap {
    /**
     * Both tables map IN_REVIEW, NEED_EDITING and APPROVED to 1, 2 and 3. Every other state's slot
     * stays 0, so its switch falls to default.
     */
    public static final int[] $SwitchMap$content$ReviewState = new int[ReviewState.values().length];
    public static final int[] $SwitchMap$content$ReviewState$;

    static {
        ReviewState inReview = ReviewState.IN_REVIEW;
        $SwitchMap$content$ReviewState[inReview.ordinal()] = 1;
        ReviewState needEditing = ReviewState.NEED_EDITING;
        $SwitchMap$content$ReviewState[needEditing.ordinal()] = 2;
        ReviewState approved = ReviewState.APPROVED;
        $SwitchMap$content$ReviewState[approved.ordinal()] = 3;
        // Second table holds exactly the same mapping as the first.
        $SwitchMap$content$ReviewState$ = new int[ReviewState.values().length];
        $SwitchMap$content$ReviewState$[inReview.ordinal()] = 1;
        $SwitchMap$content$ReviewState$[needEditing.ordinal()] = 2;
        $SwitchMap$content$ReviewState$[approved.ordinal()] = 3;
    }
}
