package com.ironsource.adapters.ironsource;

import java.util.ArrayList;

/** App helper kept in this package: appends four drawable ids to a list. */
public final class a_2 {

    public static void addFour(int first, ArrayList<Integer> list, int second, int third, int fourth) {
        list.add(first);
        list.add(second);
        list.add(third);
        list.add(fourth);
    }
}
