package com.zenroro.club.sv.bean.sweetcircle;

public class SweetCircleEmpty {
}
