// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize): the design size that an activity asks to be laid out against.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
