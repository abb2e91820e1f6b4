package app.almanac;

/*
 * Maps a pair of numbers to a fixed phrase.
 */
public abstract class AstroUtils {

	/**
	 * Looks up the phrase for a pair whose first value runs from 1 to 7 and second from 1 to 12,
	 * which gives the 84 cases below. Any other pair returns an empty string, never null, so
	 * callers must test for "" rather than null.
	 */
	public static String getPhrase(int first, int second) {
		// The key is the two decimal numbers joined with no separator, so pairs can meet on one
		// key: (1, 11) and (11, 1) both give "111", and (1, 10) and (11, 0) both give "110". Only
		// first values of 1 to 7 keep every listed key tied to one pair. Negative values keep
		// their minus sign, for example (-1, 1) gives "-11", which matches no case.
		String key_phrase = String.valueOf(first) + String.valueOf(second);
		// Several keys return identical text, such as "25" and "27", or "49", "73" and "75". Each
		// case holds its own literal, so editing one leaves the others unchanged.
		switch (key_phrase) {
		case "11": {
			return "محبت-قبول-دخول بر حکام-لباس نو پوشیدن";
		}
		case "12": {
			return "این ساعت نحس است و نباید کاری انجام دهید";
		}
		case "13": {
			return "نوشتن عطیف و محبت و قبول و مسافرت کردن";
		}
		case "14": {
			return "برای هیچ کاری شایسته نیست مخصوصا خرید و فروش";
		}
		case "15": {
			return "برای تفرقه و جدایی و بغض";
		}
		case "16": {
			return "برای طلب حاجت از بزرگان خوب است";
		}
		case "17": {
			return "برای هیچ کاری شایسته نیست";
		}
		case "18": {
			return "بسیار سعد است و هر کاری می توان انجام داد";
		}
		case "19": {
			return "برای جلب القلوب و شهرت میان مردم";
		}
		case "21": {
			return "برای محبت و زبان بندی و جلب قلوب";
		}
		case "22": {
			return "برای قضای حوائج و مسافرت خوب است";
		}
		case "23": {
			return "برای ازدواج و عریضه نویسی خوب است";
		}
		case "24": {
			return "نحس و برای هلاک کردن و انتقام گرفتن است";
		}
		case "25": {
			return "جلب و القلوب و قضای حوائج و زبان بندی";
		}
		case "26": {
			return "برای نوشتن انواع طلسمات";
		}
		case "27": {
			return "جلب و القلوب و قضای حوائج و زبان بندی";
		}
		case "28": {
			return "برای ازدواج و صلح بین متباغضین";
		}
		case "29": {
			return "برای تفرقه و دشمنی و بغض و کینه اندازی";
		}
		case "31": {
			return "برای بغض و بیماری و دشمنی افکندن";
		}
		case "32": {
			return "کاری انجام نشود و حالت سکون و بی حرکتی اتخاذ شود";
		}
		case "33": {
			return "برای خواستگاری بسیار خوب است";
		}
		case "34": {
			return "برای جلب مشتری و تجارت و خرید و فروش";
		}
		case "35": {
			return "نحس است و در آن کاری انجام نشود";
		}
		case "36": {
			return "برای کارهای شر و بیمار کردن و هلاک کردن;";
		}
		case "37": {
			return "برای محبت و زبان بندی و جلب و القلوب";
		}
		case "38": {
			return "برای کارهای شر و بیمار کردن و خونریزی";
		}
		case "39": {
			return "برای خواستگاری و ازدواج و عقد کردن و محبت";
		}
		case "41": {
			return "برای قبول و محبت و جلب القلوب";
		}
		case "42": {
			return "کاری انجام نشود";
		}
		case "43": {
			return "برای کارهای شر و بیمار کردن و هلاک کردن";
		}
		case "44": {
			return "سعد است و برای هر کارخیری مناسب است";
		}
		case "45": {
			return "برای تفرقه و دشمنی و کارهای سفلی";
		}
		case "46": {
			return "برای هر نوع سفری خوب است";
		}
		case "47": {
			return "برای هر کار خیری خوب است";
		}
		case "48": {
			return "برای نوشتن حجاب شورچشمی و گریه اطفال";
		}
		case "49": {
			return "برای بغض و کینه و طلاق و جدایی و تفرقه";
		}
		case "51": {
			return "برای جلب رزق و مشتری و قبول و محبت";
		}
		case "52": {
			return "برای کارهای شر است و خارج شدن از خانه صلاح نیست";
		}
		case "53": {
			return "برای جلب و محبت خوب است اما برای سفر مناسب نیست";
		}
		case "54": {
			return "برای خواستگاری و ازدواج و محبت و قبول";
		}
		case "55": {
			return "برای زبان بند و کارهای خیر خوب است";
		}
		case "56": {
			return "برای هر نوع سفر و هر کار خیری خوب است";
		}
		case "57": {
			return "از داخل شدن به محکمه ها خودداری شود و برای ملاقات با اهل دعانویسی خیر است";
		}
		case "58": {
			return "برای هر نوع کار خیری خوب است";
		}
		case "59": {
			return "برای قضای حوائج و دخول بر حاکمان و بزرگان";
		}
		case "61": {
			return "برای ازدواج و انجام طلسمات اتشی محبت";
		}
		case "62": {
			return "برای نوشتن هر نوع طلسمی و برای انجام هر کاری";
		}
		case "63": {
			return "برای انجام هیچ کاری خوب نیست";
		}
		case "64": {
			return "برای فوران اب چاه ها و چشمه ها و ابارها";
		}
		case "65": {
			return "برای جلب محبت زنها و بزرگان خوب است";
		}
		case "66": {
			return "برای طلب حاجت از بزرگان و سلاطین";
		}
		case "67": {
			return "برای خواستگاری و ازدواج و محبت و قبول";
		}
		case "68": {
			return "برای انجام هر کار خیری بسیار عالی است";
		}
		case "69": {
			return "برای تفرقه و آواره کردن سریع عمل می کند";
		}
		case "71": {
			return "برای جلب و قبول و محبت و عفت و تهییج";
		}
		case "72": {
			return "برای ایجاد صلح و محبت و آشتی و عطف";
		}
		case "73": {
			return "برای بغض و کینه و طلاق و جدایی و تفرقه";
		}
		case "74": {
			return "برای طلب حاجت از بزرگان و سلاطین";
		}
		case "75": {
			return "برای بغض و کینه و طلاق و جدایی و تفرقه";
		}
		case "76": {
			return "برای جلب صید بسیار خوب است";
		}
		case "77": {
			return "برای هیچ کاری مناسب نیست";
		}
		case "78": {
			return "برای کارهای شر و بیمار کردن و هلاک کردن";
		}
		case "79": {
			return "برای هر نوع کار خیری خوب است";
		}
		// Second values of 10 to 12 add two digits, giving three-character keys such as "110" for
		// (1, 10).
		case "110": {
			return "برای هر کاری شایسته است";
		}
		case "111": {
			return "برای طلسمات و خواتم و تعویذات و هر کار مشابه";
		}
		case "112": {
			return "نحس است و فقط برای ضرر رسانی خوب است";
		}
		case "210": {
			return "سعد است و برای هر کاری خوب است";
		}
		case "211": {
			return "برای تفرقه و دشمنی و بغض و کینه و اعمال شر";
		}
		case "212": {
			return "نوشتن عطف و محبت و قبول";
		}
		case "310": {
			return "برای هیچ کاری شایسته نیست";
		}
		case "311": {
			return "برای ممانعت از سفر و ازدواج و بستن اشخاص";
		}
		case "312": {
			return "برای بغض و کینه و طلاق و جدایی و تفرقه";
		}
		case "410": {
			return "برای وارد شدن بر حکام و سلاطین و مسئولین";
		}
		case "411": {
			return "برای نوشتن اوفاق خیر و دخول بر حاکمان";
		}
		case "412": {
			return "برای بغض و کینه و طلاق و جدایی و تفرقه";
		}
		case "510": {
			return "برای طلب حاجت از بزرگان و سلاطین";
		}
		case "511": {
			return "برای جلب و قبول و عطف و محبت";
		}
		case "512": {
			return "برای هیچ کاری خوب نیست";
		}
		case "610": {
			return "برای هیچ کاری شایسته نیست";
		}
		case "611": {
			return "برای انجام هر کار خوب مناسب نیست";
		}
		case "612": {
			return "برای هر نوع سفر و کار خیری خوب است";
		}
		case "710": {
			return "برای هر نوع کار شری مناسب است";
		}
		case "711": {
			return "برای جلب و قبول و محبت و عطف و تهییج";
		}
		case "712": {
			return "برای هیبت در پیش بزگان و جلب القلوب";
		}

		// Pairs with no case here end up in this branch, including (0, 0), (8, 1) and (1, 13).
		default:
			return "";
		}
	}
}
