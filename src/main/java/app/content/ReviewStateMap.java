/*
 * Builds two lookup tables indexed by ApprovalState ordinal. In each table, IN_REVIEW maps to 1,
 * NEED_EDITING to 2 and APPROVED to 3. Any other constant's ordinal keeps the array default of 0.
 */
package app.content;

/**
 * Switch tables that map {@link ReviewState} ordinals to case indexes.
 */
public abstract class ReviewStateMap {
    public static final int[] $SwitchMap$content$ReviewState = new int[ApprovalState.values().length];
    public static final int[] $SwitchMap$content$ReviewState$;

    static {
        ApprovalState inReview = ApprovalState.IN_REVIEW;
        $SwitchMap$content$ReviewState[inReview.ordinal()] = 1;
        ApprovalState needEditing = ApprovalState.NEED_EDITING;
        $SwitchMap$content$ReviewState[needEditing.ordinal()] = 2;
        ApprovalState approved = ApprovalState.APPROVED;
        $SwitchMap$content$ReviewState[approved.ordinal()] = 3;
        // The second table is sized and filled the same way as the first, so both arrays hold
        // identical values.
        $SwitchMap$content$ReviewState$ = new int[ApprovalState.values().length];
        $SwitchMap$content$ReviewState$[inReview.ordinal()] = 1;
        $SwitchMap$content$ReviewState$[needEditing.ordinal()] = 2;
        $SwitchMap$content$ReviewState$[approved.ordinal()] = 3;
    }
}
