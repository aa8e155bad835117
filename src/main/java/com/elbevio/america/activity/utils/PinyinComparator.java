/*
 * Orders school entries by their letters string, putting "#" before all others and "@" after all
 * others, with the rest in String.compareTo order; for example, "@", "B", "#" sort as "#", "B",
 * "@".
 */
package com.elbevio.america.activity.utils;

import com.elbevio.america.activity.mvp.login.model.AmericaCityBean;
import com.elbevio.america.activity.mvp.usercenter.model.SchoolBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SchoolBean> {

	@Override
	public int compare(SchoolBean o1, SchoolBean o2) {
		if (o1.getLetters().equals(o2.getLetters())) {
			return 0;
		} else if (o1.getLetters().equals("@")
				|| o2.getLetters().equals("#")) {
			return 1;
		} else if (o1.getLetters().equals("#")
				|| o2.getLetters().equals("@")) {
			return -1;
		} else {
			return o1.getLetters().compareTo(o2.getLetters());
		}

	}

	/**
	 * Plain overload for city entries with the same "#" and "@" rules; the Comparator interface
	 * never calls it, so callers invoke it directly.
	 */
	public int compare(AmericaCityBean o1, AmericaCityBean o2) {
		if (o1.letters.equals("@")
				|| o2.letters.equals("#")) {
			return 1;
		} else if (o1.letters.equals("#")
				|| o2.letters.equals("@")) {
			return -1;
		} else {
			return o1.letters.compareTo(o2.letters);
		}

	}

}
