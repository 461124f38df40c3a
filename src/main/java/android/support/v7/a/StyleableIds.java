/*
 * Holds fixed tables of integer ids, each an int array, plus int fields that give positions within
 * those arrays. Code elsewhere reads an entry by indexing an array with one of these fields. All
 * values are set by static initializers when the class loads, and nothing here computes anything.
 * An index field only means something against the array whose length and order it was written for,
 * so an array and its index fields must be edited together.
 */
package android.support.v7.a;

/**
 * Styleable attribute id arrays and the indices of their entries.
 */
public final class StyleableIds {
	/**
	 * Entries are in ascending numeric order, as in every array here. From position 3 on, the
	 * values are consecutive, so position i holds 2130772067 + (i - 3); position 26 gives
	 * 2130772090. The array reference is final but its elements are not, so a write through it
	 * changes what every reader sees.
	 */
	public static final int[] ATTRS_1 = new int[] {
			2130771982, 2130771983, 2130772026, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072,
			2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081,
			2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090
	};
	/**
	 * The values from here through VALUE_28 all fall in 0 to 26, the valid range for the 27
	 * entries of ATTRS_1. VALUE_1 and VALUE_27 are both 0, so both select 2130771982. These fields
	 * are not final, so Java reads them at run time instead of copying them into callers as
	 * constants.
	 */
	public static int VALUE_1 = 0;
	public static int VALUE_2 = 11;
	public static int VALUE_3 = 13;
	public static int VALUE_4 = 12;
	public static int VALUE_5 = 22;
	public static int VALUE_6 = 23;
	public static int VALUE_7 = 24;
	public static int VALUE_8 = 21;
	public static int VALUE_9 = 14;
	public static int VALUE_10 = 4;
	public static int VALUE_11 = 10;
	public static int VALUE_12 = 25;
	public static int VALUE_13 = 1;
	public static int VALUE_14 = 20;
	public static int VALUE_15 = 2;
	public static int VALUE_16 = 15;
	public static int VALUE_17 = 8;
	public static int VALUE_18 = 17;
	public static int VALUE_19 = 19;
	public static int VALUE_20 = 9;
	public static int VALUE_21 = 3;
	public static int VALUE_22 = 26;
	public static int VALUE_23 = 18;
	public static int VALUE_24 = 16;
	public static int VALUE_25 = 5;
	public static int VALUE_26 = 7;
	public static int VALUE_27 = 0;
	public static int VALUE_28 = 6;
	/**
	 * Single-entry arrays, so 0 is the only valid index. 16842931 also sits at position 0 of
	 * ATTRS_10.
	 */
	public static final int[] ATTRS_2 = new int[] { 16842931 };
	public static final int[] ATTRS_3 = new int[] { 16843071 };
	public static int VALUE_29 = 0;
	/**
	 * Has length zero, so no index is valid against it. Reading any position throws
	 * ArrayIndexOutOfBoundsException, while a loop over it runs no iterations.
	 */
	public static final int[] ATTRS_4 = new int[] {  };
	/**
	 * Five of these six ids also appear in ATTRS_1, but at other positions. For example,
	 * 2130772070 is position 1 here and position 6 there, so an index written for one array must
	 * not be applied to the other.
	 */
	public static final int[] ATTRS_5 = new int[] {
			2130771983, 2130772070, 2130772071, 2130772075, 2130772077, 2130772091
	};
	/**
	 * These six values are 0 to 5, each exactly once, so every entry of ATTRS_5 is named by
	 * exactly one field.
	 */
	public static int VALUE_30 = 3;
	public static int VALUE_31 = 4;
	public static int VALUE_32 = 5;
	public static int VALUE_33 = 0;
	public static int VALUE_34 = 2;
	public static int VALUE_35 = 1;
	public static final int[] ATTRS_6 = new int[] { 2130772114, 2130772115 };
	public static int VALUE_36 = 1;
	public static int VALUE_37 = 0;
	/**
	 * 2130772116 is at position 0 here but at position 2 in ATTRS_20.
	 */
	public static final int[] ATTRS_7 = new int[] { 2130772116 };
	public static int VALUE_38 = 0;
	/**
	 * The eight ids are consecutive, so position i holds 2130772135 + i; position 7 gives
	 * 2130772142.
	 */
	public static final int[] ATTRS_8 = new int[] {
			2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141, 2130772142
	};
	/**
	 * These eight values cover 0 to 7, each once.
	 */
	public static int VALUE_39 = 6;
	public static int VALUE_40 = 0;
	public static int VALUE_41 = 2;
	public static int VALUE_42 = 3;
	public static int VALUE_43 = 5;
	public static int VALUE_44 = 1;
	public static int VALUE_45 = 7;
	public static int VALUE_46 = 4;
	/**
	 * Nine entries, so valid positions run from 0 to 8.
	 */
	public static final int[] ATTRS_9 = new int[] {
			16842927, 16842948, 16843046, 16843047, 16843048, 2130772074, 2130772117, 2130772118, 2130772119
	};
	public static final int[] ATTRS_10 = new int[] { 16842931, 16842996, 16842997, 16843137 };
	/**
	 * The fields after the two arrays come in two runs. VALUE_47 to VALUE_50 are 0 to 3 in
	 * shuffled order, matching the four entries of ATTRS_10. VALUE_51 to VALUE_59 are 0 to 8 in
	 * shuffled order, matching the nine entries of ATTRS_9.
	 */
	public static int VALUE_47 = 0;
	public static int VALUE_48 = 2;
	public static int VALUE_49 = 3;
	public static int VALUE_50 = 1;
	public static int VALUE_51 = 2;
	public static int VALUE_52 = 3;
	public static int VALUE_53 = 0;
	public static int VALUE_54 = 1;
	public static int VALUE_55 = 4;
	public static int VALUE_56 = 5;
	public static int VALUE_57 = 8;
	public static int VALUE_58 = 6;
	public static int VALUE_59 = 7;
	/**
	 * Both ids also sit at positions 5 and 6 of ATTRS_18, so VALUE_60 and VALUE_61 select
	 * different entries if applied there.
	 */
	public static final int[] ATTRS_11 = new int[] { 16843436, 16843437 };
	public static int VALUE_60 = 0;
	public static int VALUE_61 = 1;
	public static final int[] ATTRS_12 = new int[] {
			16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};
	/**
	 * Six values covering 0 to 5, each once.
	 */
	public static int VALUE_62 = 5;
	public static int VALUE_63 = 0;
	public static int VALUE_64 = 1;
	public static int VALUE_65 = 3;
	public static int VALUE_66 = 4;
	public static int VALUE_67 = 2;
	/**
	 * Five ids here also appear in ATTRS_12 at different positions. For example, 16843156 is
	 * position 2 in ATTRS_12 but position 4 here.
	 */
	public static final int[] ATTRS_13 = new int[] {
			16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235,
			16843236, 16843237, 16843375, 2130772095, 2130772096, 2130772097, 2130772098
	};
	/**
	 * These seventeen values cover 0 to 16, each once. VALUE_69 is 16, the last slot, which holds
	 * 2130772098.
	 */
	public static int VALUE_68 = 14;
	public static int VALUE_69 = 16;
	public static int VALUE_70 = 15;
	public static int VALUE_71 = 9;
	public static int VALUE_72 = 11;
	public static int VALUE_73 = 3;
	public static int VALUE_74 = 1;
	public static int VALUE_75 = 0;
	public static int VALUE_76 = 2;
	public static int VALUE_77 = 5;
	public static int VALUE_78 = 10;
	public static int VALUE_79 = 12;
	public static int VALUE_80 = 6;
	public static int VALUE_81 = 7;
	public static int VALUE_82 = 8;
	public static int VALUE_83 = 4;
	public static int VALUE_84 = 13;
	/**
	 * Positions 1 to 6 hold the consecutive ids 16843052 to 16843057.
	 */
	public static final int[] ATTRS_14 = new int[] {
			16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130772094
	};
	/**
	 * Covers 0 to 7, each once; VALUE_91 is 0 and selects 16842926.
	 */
	public static int VALUE_85 = 4;
	public static int VALUE_86 = 2;
	public static int VALUE_87 = 5;
	public static int VALUE_88 = 6;
	public static int VALUE_89 = 1;
	public static int VALUE_90 = 3;
	public static int VALUE_91 = 0;
	public static int VALUE_92 = 7;
	/**
	 * Three index fields follow these two short arrays. VALUE_93 and VALUE_94 are both 0 and
	 * VALUE_95 is 1, which fits the two entries of ATTRS_15, while only 0 is valid for ATTRS_16.
	 */
	public static final int[] ATTRS_15 = new int[] { 16843126, 2130772134 };
	public static final int[] ATTRS_16 = new int[] { 2130772133 };
	public static int VALUE_93 = 0;
	public static int VALUE_94 = 0;
	public static int VALUE_95 = 1;
	/**
	 * From position 4 on, the ids are consecutive, so position i holds 2130772103 + (i - 4);
	 * position 14 gives 2130772113.
	 */
	public static final int[] ATTRS_17 = new int[] {
			16842970, 16843039, 16843296, 16843364, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107,
			2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113
	};
	/**
	 * Fifteen values covering 0 to 14, each once.
	 */
	public static int VALUE_96 = 0;
	public static int VALUE_97 = 3;
	public static int VALUE_98 = 2;
	public static int VALUE_99 = 1;
	public static int VALUE_100 = 7;
	public static int VALUE_101 = 11;
	public static int VALUE_102 = 8;
	public static int VALUE_103 = 5;
	public static int VALUE_104 = 4;
	public static int VALUE_105 = 13;
	public static int VALUE_106 = 6;
	public static int VALUE_107 = 9;
	public static int VALUE_108 = 14;
	public static int VALUE_109 = 12;
	public static int VALUE_110 = 10;
	/**
	 * Eleven entries, so valid positions are 0 to 10. The last four ids, 2130772099 to 2130772102,
	 * are consecutive.
	 */
	public static final int[] ATTRS_18 = new int[] {
			16842927, 16842964, 16843125, 16843126, 16843362, 16843436, 16843437, 2130772099, 2130772100, 2130772101,
			2130772102
	};
	/**
	 * Each of 0 to 10 appears once in these eleven fields.
	 */
	public static int VALUE_111 = 1;
	public static int VALUE_112 = 5;
	public static int VALUE_113 = 2;
	public static int VALUE_114 = 6;
	public static int VALUE_115 = 4;
	public static int VALUE_116 = 0;
	public static int VALUE_117 = 3;
	public static int VALUE_118 = 10;
	public static int VALUE_119 = 9;
	public static int VALUE_120 = 7;
	public static int VALUE_121 = 8;
	/**
	 * Ten entries, the last seven consecutive from 2130772144 to 2130772150.
	 */
	public static final int[] ATTRS_19 = new int[] {
			16843044, 16843045, 16843074, 2130772144, 2130772145, 2130772146, 2130772147, 2130772148, 2130772149,
			2130772150
	};
	public static final int[] ATTRS_20 = new int[] { 16842901, 16842904, 2130772116 };
	/**
	 * Thirteen fields in two runs. VALUE_122 to VALUE_124 are 0 to 2 in shuffled order, matching
	 * three entries. VALUE_125 to VALUE_134 are 0 to 9 in shuffled order, matching ten.
	 */
	public static int VALUE_122 = 1;
	public static int VALUE_123 = 0;
	public static int VALUE_124 = 2;
	public static int VALUE_125 = 1;
	public static int VALUE_126 = 0;
	public static int VALUE_127 = 2;
	public static int VALUE_128 = 9;
	public static int VALUE_129 = 8;
	public static int VALUE_130 = 6;
	public static int VALUE_131 = 7;
	public static int VALUE_132 = 5;
	public static int VALUE_133 = 4;
	public static int VALUE_134 = 3;
	/**
	 * The largest array, with 84 entries. From position 2 on, the ids are consecutive, so position
	 * i holds 2130771985 + (i - 2); position 44 gives 2130772027 and position 83 gives 2130772066.
	 * Inserting an id shifts every later position, so each index field at or past that point would
	 * have to grow by one.
	 */
	public static final int[] ATTRS_21 = new int[] {
			16842839, 16842926, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
			2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000,
			2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009,
			2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018,
			2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026, 2130772027,
			2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036,
			2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044, 2130772045,
			2130772046, 2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054,
			2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063,
			2130772064, 2130772065, 2130772066
	};
	/**
	 * These 84 fields, through VALUE_218, cover 0 to 83, each once. VALUE_146 is 44, which selects
	 * 2130772027, and VALUE_177 is 83, the last slot.
	 */
	public static int VALUE_135 = 20;
	public static int VALUE_136 = 21;
	public static int VALUE_137 = 14;
	public static int VALUE_138 = 19;
	public static int VALUE_139 = 16;
	public static int VALUE_140 = 15;
	public static int VALUE_141 = 10;
	public static int VALUE_142 = 9;
	public static int VALUE_143 = 11;
	public static int VALUE_144 = 17;
	public static int VALUE_145 = 18;
	public static int VALUE_146 = 44;
	public static int VALUE_147 = 39;
	public static int VALUE_148 = 22;
	public static int VALUE_149 = 23;
	public static int VALUE_150 = 26;
	public static int VALUE_151 = 25;
	public static int VALUE_152 = 28;
	public static int VALUE_153 = 30;
	public static int VALUE_154 = 29;
	public static int VALUE_155 = 34;
	public static int VALUE_156 = 31;
	public static int VALUE_157 = 36;
	public static int VALUE_158 = 32;
	public static int VALUE_159 = 33;
	public static int VALUE_160 = 27;
	public static int VALUE_161 = 24;
	public static int VALUE_162 = 35;
	public static int VALUE_163 = 12;
	public static int VALUE_164 = 13;
	public static int VALUE_165 = 51;
	public static int VALUE_166 = 1;
	public static int VALUE_167 = 0;
	public static int VALUE_168 = 46;
	public static int VALUE_169 = 45;
	public static int VALUE_170 = 78;
	public static int VALUE_171 = 82;
	public static int VALUE_172 = 80;
	public static int VALUE_173 = 81;
	public static int VALUE_174 = 79;
	public static int VALUE_175 = 76;
	public static int VALUE_176 = 77;
	public static int VALUE_177 = 83;
	public static int VALUE_178 = 50;
	public static int VALUE_179 = 49;
	public static int VALUE_180 = 68;
	public static int VALUE_181 = 40;
	public static int VALUE_182 = 57;
	public static int VALUE_183 = 56;
	public static int VALUE_184 = 43;
	public static int VALUE_185 = 75;
	public static int VALUE_186 = 69;
	public static int VALUE_187 = 63;
	public static int VALUE_188 = 65;
	public static int VALUE_189 = 64;
	public static int VALUE_190 = 66;
	public static int VALUE_191 = 67;
	public static int VALUE_192 = 72;
	public static int VALUE_193 = 74;
	public static int VALUE_194 = 73;
	public static int VALUE_195 = 54;
	public static int VALUE_196 = 55;
	public static int VALUE_197 = 62;
	public static int VALUE_198 = 47;
	public static int VALUE_199 = 48;
	public static int VALUE_200 = 42;
	public static int VALUE_201 = 41;
	public static int VALUE_202 = 58;
	public static int VALUE_203 = 37;
	public static int VALUE_204 = 70;
	public static int VALUE_205 = 71;
	public static int VALUE_206 = 60;
	public static int VALUE_207 = 59;
	public static int VALUE_208 = 38;
	public static int VALUE_209 = 61;
	public static int VALUE_210 = 53;
	public static int VALUE_211 = 52;
	public static int VALUE_212 = 2;
	public static int VALUE_213 = 3;
	public static int VALUE_214 = 4;
	public static int VALUE_215 = 8;
	public static int VALUE_216 = 6;
	public static int VALUE_217 = 5;
	public static int VALUE_218 = 7;
	/**
	 * Twenty-two entries that reuse several ids from ATTRS_1 at new positions. 2130771982 is
	 * position 2 here but position 0 there.
	 */
	public static final int[] ATTRS_22 = new int[] {
			16842927, 16843072, 2130771982, 2130772069, 2130772085, 2130772086, 2130772087, 2130772088, 2130772090,
			2130772120, 2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128,
			2130772129, 2130772130, 2130772131, 2130772132
	};
	/**
	 * Twenty-two values covering 0 to 21, each once; VALUE_228 is 21 and selects 2130772132.
	 */
	public static int VALUE_219 = 0;
	public static int VALUE_220 = 1;
	public static int VALUE_221 = 19;
	public static int VALUE_222 = 18;
	public static int VALUE_223 = 5;
	public static int VALUE_224 = 6;
	public static int VALUE_225 = 7;
	public static int VALUE_226 = 4;
	public static int VALUE_227 = 16;
	public static int VALUE_228 = 21;
	public static int VALUE_229 = 20;
	public static int VALUE_230 = 8;
	public static int VALUE_231 = 3;
	public static int VALUE_232 = 10;
	public static int VALUE_233 = 17;
	public static int VALUE_234 = 2;
	public static int VALUE_235 = 15;
	public static int VALUE_236 = 13;
	public static int VALUE_237 = 12;
	public static int VALUE_238 = 14;
	public static int VALUE_239 = 11;
	public static int VALUE_240 = 9;
	public static final int[] ATTRS_23 = new int[] { 16842970, 2130772092, 2130772093 };
	public static final int[] ATTRS_24 = new int[] { 16842960, 16842994, 16842995 };
	/**
	 * Six fields in two runs of 0, 2, 1, each run fitting one of the two three-entry arrays above.
	 * In each run the first field selects position 0.
	 */
	public static int VALUE_241 = 0;
	public static int VALUE_242 = 2;
	public static int VALUE_243 = 1;
	public static int VALUE_244 = 0;
	public static int VALUE_245 = 2;
	public static int VALUE_246 = 1;
}
