/*
 * Snapshot of a player's play flag, position, window index and restore flag that can be sent in a
 * Parcel and is compared and hashed by all four values. The Parcel constructor reads the fields in
 * the same order that writeToParcel writes them, and the CREATOR companion routes unparceling
 * through that constructor.
 */
package pl.brilevio.adserver.adinsertview.video.player

import android.os.Parcel
import android.os.Parcelable

public class PlayerCurrentState(
        public val playing: Boolean,
        public val playerPosition: Long,
        public val windowIndex: Int,
        public val restorePosition: Boolean
) : Parcelable {

    /**
     * The read order must match writeToParcel exactly: byte, long, int, byte. Any nonzero byte
     * counts as true.
     */
    public constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (playing) 1 else 0)
        parcel.writeLong(playerPosition)
        parcel.writeInt(windowIndex)
        parcel.writeByte(if (restorePosition) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        return other is PlayerCurrentState
                && this.playing == other.playing
                && this.playerPosition == other.playerPosition
                && this.windowIndex == other.windowIndex
                && this.restorePosition == other.restorePosition
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0. For example, playing with position 5, window 0 and no restore
        // gives 31*1+5=36, then 31*36+0=1116, then 31*1116+0=34596.
        var result = if (playing) 1 else 0
        result = 31 * result + playerPosition.hashCode()
        result = 31 * result + windowIndex
        result = 31 * result + if (restorePosition) 1 else 0
        return result
    }

    public companion object CREATOR : Parcelable.Creator<PlayerCurrentState> {
        public override fun createFromParcel(parcel: Parcel): PlayerCurrentState {
            return PlayerCurrentState(parcel)
        }

        public override fun newArray(size: Int): Array<PlayerCurrentState?> {
            // Every slot starts as null for the framework to fill.
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PlayerCurrentState(playing=$playing, playerPosition=$playerPosition, windowIndex=$windowIndex, restorePosition=$restorePosition)"
    }
}
