/*
 * Immutable value object for one workout row: a timestamp, an integer workout type, a workout id
 * and an upload flag. equals compares all four fields and hashCode mixes the same four. Equal
 * objects therefore hash alike, and instances work as set elements or map keys.
 */
package app.dao.journey;

public final class RenmeNexWorkout {
    private final long timestamp;
    private final int workoutType;
    private final long workoutId;
    private final boolean isUploaded;

    public RenmeNexWorkout(long timestamp, int workoutType, long workoutId, boolean isUploaded) {
        this.timestamp = timestamp;
        this.workoutType = workoutType;
        this.workoutId = workoutId;
        this.isUploaded = isUploaded;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final long getWorkoutId() {
        return workoutId;
    }

    public final int getWorkoutType() {
        return workoutType;
    }

    public final boolean isUploaded() {
        return isUploaded;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RenmeNexWorkout)) {
            return false;
        } else {
            RenmeNexWorkout item = (RenmeNexWorkout) other;
            return timestamp == item.timestamp && workoutType == item.workoutType && workoutId == item.workoutId && isUploaded == item.isUploaded;
        }
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.timestamp);
        // Fields are folded in order with multiplier 31. For timestamp 0, type 1, id 0 this gives
        // (0*31 + 1)*31 + 0 = 31.
        hashCode = (hashCode * 31 + Integer.hashCode(this.workoutType)) * 31 + Long.hashCode(this.workoutId);
        int isUploaded = this.isUploaded ? 1 : 0;
        // The conditional yields 1 for true and 0 for false. Continuing the example with uploaded
        // true gives 31*31 + 1 = 962.
        return hashCode * 31 + (isUploaded != 0 ? 1 : isUploaded);
    }

    @Override
    public String toString() {
        // The text names the table, RenmeNexWorkoutDb, not the class.
        return "RenmeNexWorkoutDb(timestamp=" + this.timestamp + ", workoutType=" + this.workoutType + ", workoutId=" + this.workoutId + ", isUploaded=" + this.isUploaded + ")";
    }
}
