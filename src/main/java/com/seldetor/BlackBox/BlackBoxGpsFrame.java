package com.seldetor.BlackBox;

/** One GPS frame of the black box, as IRegisterIOTCListener.receiveBlackBoxGpsFrame hands it on. */
public class BlackBoxGpsFrame {
}
