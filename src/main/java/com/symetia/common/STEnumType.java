/*
 * Holds enums whose constants carry a fixed int code. STStreamType maps MAIN to 0 and SUB to 1,
 * and getValue reads the code back.
 */
package com.symetia.common;

/** Enumerations shared by the video SDK's calls. */
public class STEnumType {

    /** Which of a channel's streams to open: the main (high quality) or the sub (low bit rate) stream. */
    public enum STStreamType {
        MAIN(0),
        SUB(1);

        private int value;

        STStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
