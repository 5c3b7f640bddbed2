package com.garviza.video.plugin.playback;

/**
 * How the record pages and the date pickers talk to the live page: a named event with its payload
 * (see SpecialVideoFragment2's keys), and the day picked (month counted from 1).
 */
public interface FragmentListener {

    void onCommunicate(String name, Object object);

    void onDateSelected(int year, int month, int day);
}
