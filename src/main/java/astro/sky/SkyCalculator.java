/*
 * Computes sun and moon positions, horizon coordinates and rise, set and transit times from
 * truncated periodic series, and separately returns a zodiac sign name for the moon using the
 * Swiss Ephemeris. An instance is built from a civil date, time and observer position. The
 * constructor turns these into a Julian day and a delta T in seconds, and setJulianDay derives
 * julianCenturies, which every series reads. computeSunRiseSet drives the rest: computeSunPosition
 * or computeMoonPosition produce ecliptic coordinates, computeBodyEvents turns them into horizon
 * data and event times, and refineEventTime repeats each event by moving julianDay and restoring
 * it. computeSunPosition must run before computeMoonPosition, because the moon series reads
 * sunMeanAnomaly and sunLongitude from the instance.
 */
package astro.sky;

import swisseph.Houses;
import swisseph.SidData;
import swisseph.SweDate;
import swisseph.SweHouse;
import swisseph.SwissData;
import swisseph.SwissEph;
import swisseph.SwissLib;
import app.calendar.GregorianDate;
import util.MathUtil;

public final class SkyCalculator {
   /**
    * Multiplying degrees by this gives radians; multiplying radians by 57.29577951308232 goes
    * back.
    */
   public static final double radiansPerDegree = 1.0D / 57.29577951308232D;
   /**
    * Days per radian of hour angle: 2π × 3.8197186342054885 / 24 equals 1, so one full turn maps
    * to one day before computeBodyEvents divides by the sidereal rate.
    */
   public static final double siderealDayFraction = 3.8197186342054885D / 24.0D;
   /**
    * Julian day of the current computation instant, in UT as the constructor builds it; change it
    * only through setJulianDay so that julianCenturies stays in step.
    */
   public double julianDay = 0.0D;
   /**
    * (julianDay + deltaT/86400 − 2451545) / 36525, which is zero at Julian day 2451545.0 when
    * deltaT is zero.
    */
   public double julianCenturies = 0.0D;
   /**
    * Used as radians in computeBodyEvents, where it is added straight to a sidereal time in
    * radians, east positive.
    */
   public double observerLongitude = 0.0D;
   /**
    * Used as radians in computeBodyEvents through Math.sin and Math.cos.
    */
   public double observerLatitude = 0.0D;
   /**
    * Seconds; it stays 0 for years outside (−600, 2200).
    */
   public double deltaT = 0.0D;
   /**
    * Holds the shifted month: January and February are stored as 13 and 14, and year is lowered by
    * one for them.
    */
   public int month;
   public int year;
   /**
    * Degrees, not normalized; computeSunPosition writes it and computeMoonPosition reads it for
    * moonAge.
    */
   public double sunLongitude = 0.0D;
   /**
    * Radians; computeSunPosition writes it and every moon series term involving the sun reads it.
    */
   public double sunMeanAnomaly = 0.0D;
   /**
    * Sun results from computeSunRiseSet: azimuth and altitude in radians, event times as Julian
    * days with −1 meaning no event or no convergence, and distance from computeBodyEvents.
    */
   public double azimuth;
   public double altitude;
   public double riseTime;
   public double setTime;
   public double transitTime;
   public double transitAltitude;
   public double distance;
   /**
    * Moon results in the same units as the sun fields; moonAge is in days since the moon's
    * longitude last matched the sun's.
    */
   public double moonAzimuth;
   public double moonAltitude;
   public double moonRiseTime;
   public double moonSetTime;
   public double moonTransitTime;
   public double moonAge;
   public double moonTransitAltitude;
   public double moonDistance;

   /**
    * Converts the calendar date to a Julian day with the March-based formula. Example, 2000-01-01
    * 12:00:00: year becomes 1999, month 13, century 19, correction −13, 365.25×6715 truncates to
    * 2452653 and 30.6001×14 to 428. The sum 0.5 + 2452653 + 428 + 1 − 13 − 1524.5 gives 2451545.0.
    */
   public SkyCalculator(int year, int month, int day, int hour, int minute, int second, double longitude, double latitude) throws Exception {
      this.month = month;
      this.year = year;
      // Moving January and February to months 13 and 14 of the previous year puts the leap day at
      // the end of the counted year, which the 30.6001 month term relies on.
      if (month < 3) {
         this.year = year - 1;
         this.month = month + 12;
      }

      int century = this.year / 100;
      // Gregorian century correction 2 − C + C/4 in integer division, applied to every date.
      int gregorianCorrection = 2 - century + century / 4;
      double secondsFraction = second / 60.0D + minute;
      double hoursFraction = (secondsFraction / 60.0D + hour) / 24.0D;
      double julianDayValue = hoursFraction + (int)(365.25D * (this.year + 4716)) + (int)(30.6001D * (this.month + 1)) + day + gregorianCorrection - 1524.5D;
      // Julian days from 2299150 up to 2299160 fall in the days skipped at the calendar change and
      // are rejected.
      if (julianDayValue < 2299160.0D && julianDayValue >= 2299150.0D) {
         throw new Exception("invalid julian day " + julianDayValue + ". This date does not exist.");
      } else {
         this.deltaT = 0.0D;
         // Delta T uses the original year and month arguments, not the shifted fields. decimalYear
         // counts 30-day months, so 15 March 2020 gives (2 + 0.5)/12 + 2020 ≈ 2020.208.
         if (year > -600 && year < 2200) {
            double decimalYear = ((month - 1) + day / 30.0D) / 12.0D + year;
            double yearSquared = decimalYear * decimalYear;
            double yearCubed = yearSquared * decimalYear;
            double yearFourth = yearCubed * decimalYear;
            // Two polynomials in decimalYear: one for years before 1600 and one from 1600 on.
            // Powers up to the eighth are built from the four cached powers.
            if (year < 1600) {
               this.deltaT = 1.9362461549678834E-18D * yearFourth * yearCubed + (8.225530854405553E-12D * yearSquared * yearCubed + (3.1331045394223196E-9D * yearFourth + (0.003067307630020489D * yearSquared + (10535.328003326353D - decimalYear * 9.995238627481024D) - 7.76340698361363E-6D * yearCubed)) - 7.486164715632051E-15D * yearFourth * yearSquared) - 8.489224937827653E-23D * yearFourth * yearFourth;
            } else {
               this.deltaT = yearCubed * 1.0224295822336825E-16D * yearFourth + (1.7758961671447929E-10D * yearSquared * yearCubed + (3.3379295816475025E-7D * yearFourth + (5.869246227888417E-5D * yearCubed + (decimalYear * 2523.256625418965D + -1027175.3477559977D - 1.885686849058459D * yearSquared))) - yearSquared * 2.7889902806153024E-13D * yearFourth) - 1.2528102370680435E-20D * yearFourth * yearFourth;
            }
         }

         this.observerLongitude = longitude;
         this.observerLatitude = latitude;
         // Called last so that julianCenturies uses the delta T just computed.
         this.setJulianDay(julianDayValue);
      }
   }

   /**
    * Longitude and latitude are in degrees and the time is hour:minute:second. The returned name
    * is picked from the first entry of moonData.
    */
   public static String getMoonSign(int year, int month, int day, int hour, int minute, int second, double longitude, double latitude) {
      SwissEph houseCalculator = new SwissEph("");
      // Julian day in UT, with the time as decimal hours; for example 14:30:36 gives (36/60 +
      // 30)/60 + 14 = 14.51. The final true selects the Gregorian calendar.
      double julianDay = SweDate.getJulDay(year, month, day, (second / 60.0D + minute) / 60.0D + hour, true);
      StringBuffer errorText = new StringBuffer();
      double[] moonData = new double[6];
      // swe_calc expects ephemeris time, so delta T from SweDate.getDeltaT is added to the UT day.
      // moonData receives the result and errorText collects any message.
      houseCalculator.swe_calc(SweDate.getDeltaT(julianDay, SweDate.defaultEphemerisFlag) + julianDay, 1, 256, moonData, errorText);
      double[] cusps = new double[13];
      double[] points = new double[10];
      // Creates the house helper lazily. It reuses the SwissLib and SwissData already on
      // houseCalculator and builds new ones only where those are null, so later uses of sh see the
      // same library state.
      if (houseCalculator.sh == null) {
         SweHouse newHouseSystem = new SweHouse();
         SwissLib existingAngles = newHouseSystem.sl = houseCalculator.sl;
         SwissData existingConstants = newHouseSystem.swed = houseCalculator.swed;
         if (existingAngles == null) {
            newHouseSystem.sl = new SwissLib(null);
         }

         if (existingConstants == null) {
            newHouseSystem.swed = new SwissData();
         }

         houseCalculator.sh = newHouseSystem;
      }

      SweHouse houseSystem = houseCalculator.sh;
      double[] nutation = new double[2];
      // ephemeris day: universal time plus delta T
      double julianEphemerisDay = SweDate.getDeltaT(julianDay, SweDate.defaultEphemerisFlag) + julianDay;
      SidData preferences = houseSystem.swed.sidd;
      // systemLetter is fixed at 'P', so the switch below always takes the default branch and cuspCount
      // is 12. The other cases matter only if this value changes.
      char systemLetter = 'P';
      Character.toUpperCase(systemLetter);
      SwissLib angles = houseSystem.sl;
      // Mean obliquity in degrees. swi_nutation then fills nutation in radians, and the loop
      // converts it to degrees: slot 0 is nutation in longitude, slot 1 nutation in obliquity.
      double meanObliquity = angles.swi_epsiln(julianEphemerisDay, 0) * 57.2957795130823D;
      angles.swi_nutation(julianEphemerisDay, 0, nutation);

      for (int i = 0; i < 2; ++i) {
         nutation[i] *= 57.2957795130823D;
      }

      // True obliquity is the mean obliquity plus nutation in obliquity; obliquity below repeats
      // the same sum.
      double trueObliquity = meanObliquity + nutation[1];
      double nutationLongitude = nutation[0];
      // swe_sidtime0 returns hours, so ×15 gives degrees, and adding the east longitude gives the
      // local value, normalized to [0, 360). Example: 6.5 h and 10° give 97.5 + 10 = 107.5. It
      // uses the UT day, not the ephemeris day.
      double siderealTime = SwissLib.swe_degnorm(houseSystem.sl.swe_sidtime0(julianDay, trueObliquity, nutationLongitude) * 15.0D + longitude);
      double obliquity = meanObliquity + nutation[1];
      Houses housePoints = new Houses();
      // 37 slots, so indices 1..36 fit the 36-sector branch; no branch writes slot 0.
      double[] houseCusps = new double[37];
      housePoints.cusp = houseCusps;
      // 12 for every letter except 'G'; it limits how many cusps are copied out at the end.
      int cuspCount;
      if (Character.toUpperCase(systemLetter) == 'G') {
         cuspCount = 36;
      } else {
         cuspCount = 12;
      }

      double armc = SwissLib.swe_degnorm(siderealTime);
      double[] ascVector = new double[3];
      double cosEclip = SweHouse.cosd(obliquity);
      double sinEclip = SweHouse.sind(obliquity);
      double tanEclip = SweHouse.tand(obliquity);
      // Within 1e-10 of a pole, latitude is pulled to ±89.9999999999 so that tand(latitude) stays
      // finite.
      double polarDistance = Math.abs(Math.abs(latitude) - 90.0D);
      // Also the fallback colatitude for the 'H' branch when the colatitude itself sits at a pole.
      double polarLimit = 89.9999999999D;
      if (polarDistance < 1.0E-10D) {
         if (latitude < 0.0D) {
            latitude = -89.9999999999D;
         } else {
            latitude = 89.9999999999D;
         }
      }

      double tanLatitude = SweHouse.tand(latitude);
      // MC longitude is atan(tan ARMC / cos ε), moved by 180° when ARMC is in (90, 270]. Exactly
      // 90 and 270 are set directly because tan is unbounded there. Example: ARMC 120 gives tan
      // −1.732 / 0.9175 ≈ −1.888, atan ≈ −62.1, plus 180 = 117.9.
      double armcOffset = armc - 90.0D;
      double armcOffsetAbs = Math.abs(armcOffset);
      if (armcOffsetAbs > 1.0E-10D && Math.abs(armc - 270.0D) > 1.0E-10D) {
         double midheaven = housePoints.mc = SweHouse.atand(SweHouse.tand(armc) / cosEclip);
         if (armc > 90.0D && armc <= 270.0D) {
            housePoints.mc = SwissLib.swe_degnorm(midheaven + 180.0D);
         }
      } else if (Math.abs(armcOffset) <= 1.0E-10D) {
         housePoints.mc = 90.0D;
      } else {
         housePoints.mc = 270.0D;
      }

      housePoints.mc = SwissLib.swe_degnorm(housePoints.mc);
      // The ascendant is Asc1 of the point 90° east of ARMC at the observer's latitude. Cusps 1
      // and 10 start as ascendant and MC, and some branches overwrite them.
      houseCusps[1] = housePoints.ac = houseSystem.Asc1(armc + 90.0D, latitude, sinEclip, cosEclip);
      houseCusps[10] = housePoints.mc;
      char systemUpper = Character.toUpperCase(systemLetter);
      double houseArmc;
      // Each case fills the cusps it owns and sets houseArmc. Most fill 1–3 and 10–12 and leave
      // 4–9 to the opposite-point step after the switch.
      switch (systemUpper) {
      case 'A':
      case 'E':
         // swe_difdeg2n gives a signed difference in (−180, 180]. A negative value means the
         // ascendant is behind the MC in longitude, so the ascendant is turned 180° and houses run
         // in the usual order.
         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            houseCusps[1] = housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
         }

         // Equal 30° steps from the ascendant: ascendant 100 puts cusp 2 at 130 and cusp 12 at 430
         // − 360 = 70.
         for (int i = 2; i <= 12; ++i) {
            houseCusps[i] = SwissLib.swe_degnorm(houseCusps[1] + (i - 1) * 30);
         }

         houseArmc = armc;
         break;
      case 'B': {
         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            double ascendant = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
            housePoints.ac = ascendant;
            houseCusps[1] = ascendant;
            SwissLib.swe_difdeg2n(ascendant, housePoints.mc);
         }

         // Semi-diurnal arc of the ascendant degree. Its declination is asin(sin λ · sin ε), and
         // the arc is acos(−tan φ · tan δ) in degrees. Day and night arcs are split into thirds,
         // and each cusp is Asc1 at latitude 0 of the shifted ARMC.
         double semiDiurnalArc = Math.acos(SweHouse.tand(SweHouse.asind(SweHouse.sind(housePoints.ac) * sinEclip)) * -tanLatitude) * 57.2957795130823D;
         double dayThird = semiDiurnalArc / 3.0D;
         double nightThird = (180.0D - semiDiurnalArc) / 3.0D;
         houseCusps[11] = houseSystem.Asc1(SwissLib.swe_degnorm(armc + dayThird), 0.0D, sinEclip, cosEclip);
         houseCusps[12] = houseSystem.Asc1(SwissLib.swe_degnorm(dayThird * 2.0D + armc), 0.0D, sinEclip, cosEclip);
         double oppositeArmc = armc + 180.0D;
         houseCusps[2] = houseSystem.Asc1(SwissLib.swe_degnorm(oppositeArmc - 2.0D * nightThird), 0.0D, sinEclip, cosEclip);
         houseCusps[3] = houseSystem.Asc1(SwissLib.swe_degnorm(oppositeArmc - nightThird), 0.0D, sinEclip, cosEclip);
         houseArmc = armc;
         break;
      }
      case 'C':
      case 'H': {
         // For 'H' the construction runs with latitude replaced by its colatitude and ARMC turned
         // 180°; both are undone after the cusps are computed. Example: latitude 40 gives
         // colatitude 50, and −40 gives −50.
         if (systemUpper == 'H') {
            double colatitude;
            if (latitude > 0.0D) {
               colatitude = 90.0D - latitude;
            } else {
               colatitude = -90.0D - latitude;
            }

            if (Math.abs(Math.abs(colatitude) - 90.0D) < 1.0E-10D) {
               if (colatitude < 0.0D) {
                  polarLimit = -89.9999999999D;
               }
            } else {
               polarLimit = colatitude;
            }

            houseArmc = SwissLib.swe_degnorm(armc + 180.0D);
            latitude = polarLimit;
         } else {
            houseArmc = armc;
         }

         // Pole heights are asin(sin φ/2) and asin(sin φ·√3/2). With cos φ nonzero, the offsets
         // are atan(√3/cos φ) and atan(1/√3/cos φ), which at the equator are 60° and 30°, so cusp
         // 11 sits at ARMC + 30 and cusp 12 at ARMC + 60.
         double poleHeight1 = SweHouse.asind(SweHouse.sind(latitude) / 2.0D);
         double halfRootThree = Math.sqrt(3.0D) / 2.0D;
         double poleHeight2 = SweHouse.asind(SweHouse.sind(latitude) * halfRootThree);
         double cosLatitude = SweHouse.cosd(latitude);
         double nearOffset;
         double farOffset;
         if (Math.abs(cosLatitude) == 0.0D) {
            if (latitude > 0.0D) {
               nearOffset = 90.0D;
               farOffset = 90.0D;
            } else {
               nearOffset = 270.0D;
               farOffset = 270.0D;
            }
         } else {
            farOffset = SweHouse.atand(Math.sqrt(3.0D) / cosLatitude);
            nearOffset = SweHouse.atand(1.0D / Math.sqrt(3.0D) / cosLatitude);
         }

         double eastArmc = houseArmc + 90.0D;
         houseCusps[11] = houseSystem.Asc1(eastArmc - farOffset, poleHeight1, sinEclip, cosEclip);
         houseCusps[12] = houseSystem.Asc1(eastArmc - nearOffset, poleHeight2, sinEclip, cosEclip);
         if (systemUpper == 'H') {
            houseCusps[1] = houseSystem.Asc1(eastArmc, latitude, sinEclip, cosEclip);
         }

         houseCusps[2] = houseSystem.Asc1(eastArmc + nearOffset, poleHeight2, sinEclip, cosEclip);
         houseCusps[3] = houseSystem.Asc1(eastArmc + farOffset, poleHeight1, sinEclip, cosEclip);
         // Beyond the polar circle (|φ| ≥ 90 − ε), if the ascendant is behind the MC, the
         // ascendant, MC and cusps 1–12 all turn 180°.
         if (Math.abs(latitude) >= 90.0D - obliquity && SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
            housePoints.mc = SwissLib.swe_degnorm(housePoints.mc + 180.0D);

            for (int i = 1; i <= 12; ++i) {
               houseCusps[i] = SwissLib.swe_degnorm(houseCusps[i] + 180.0D);
            }
         }

         // Undoes the 'H' transform. Cusps 1–3 and 11–12 turn back 180°, and latitude returns to
         // its input value (90 − (90 − φ) = φ, and likewise for negative φ). houseArmc returns to
         // ARMC.
         if (systemUpper == 'H') {
            for (int i = 1; i <= 3; ++i) {
               houseCusps[i] = SwissLib.swe_degnorm(houseCusps[i] + 180.0D);
            }

            for (int i = 11; i <= 12; ++i) {
               houseCusps[i] = SwissLib.swe_degnorm(houseCusps[i] + 180.0D);
            }

            latitude = latitude > 0.0D ? 90.0D - latitude : -90.0D - latitude;
            houseArmc = SwissLib.swe_degnorm(houseArmc + 180.0D);
            if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
               housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
            }
         }
         break;
      }
      case 'G': {
         // 36-sector branch. The clearing loop runs first; afterwards every slot from 1 to 36 is
         // written exactly once, by one of the two loops or by the fixed assignments at the end.
         for (int i = 1; i <= 36; ++i) {
            houseCusps[i] = 0.0D;
         }

         if (Math.abs(latitude) >= 90.0D - obliquity) {
            houseSystem.porphyry(housePoints);
         }

         // asin(tan φ · tan ε); sector step k uses k/9 of it to form its starting pole height.
         double ascensionalDifference = SweHouse.asind(SweHouse.tand(latitude) * tanEclip);

         // Indices 2..9 use steps 8..1, so rectAscension runs from ARMC + 80 down to ARMC + 10.
         // Each cusp starts from Asc1 at the step's pole height, is solved again from its own
         // declination, and is then refined up to two more times. Its opposite goes to index + 18
         // (2 → 20, 9 → 27).
         for (int index = 2; index <= 9; ++index) {
            int step = 10 - index;
            double stepValue = step;
            double poleHeight = SweHouse.atand(SweHouse.sind(ascensionalDifference * stepValue / 9.0D) / tanEclip);
            double rectAscension = SwissLib.swe_degnorm(step * 10 + armc);
            double tanDeclination = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseSystem.Asc1(rectAscension, poleHeight, sinEclip, cosEclip)) * sinEclip));
            // A declination tangent below 1e-10 would divide by almost zero in the pole formula,
            // so the cusp falls back to rectAscension; the same guard recurs in every refinement
            // below.
            if (!(Math.abs(tanDeclination) < 1.0E-10D)) {
               houseCusps[index] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * tanDeclination) * stepValue / 9.0D) / tanDeclination), sinEclip, cosEclip);

               for (int pass = 1; pass <= 2; ++pass) {
                  double refinedTan = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseCusps[index]) * sinEclip));
                  if (Math.abs(refinedTan) < 1.0E-10D) {
                     houseCusps[index] = rectAscension;
                     break;
                  }

                  houseCusps[index] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * refinedTan) * stepValue / 9.0D) / refinedTan), sinEclip, cosEclip);
               }
            } else {
               houseCusps[index] = rectAscension;
            }

            houseCusps[index + 18] = SwissLib.swe_degnorm(houseCusps[index] + 180.0D);
         }

         // Indices 29..36 use steps 1..8. step*90/9 is integer arithmetic equal to step*10, so
         // rectAscension runs from ARMC + 170 down to ARMC + 100. Each opposite lands at index −
         // 18 (29 → 11, 36 → 18).
         for (int index = 29; index <= 36; ++index) {
            int step = index - 28;
            double stepValue = step;
            double poleHeight = SweHouse.atand(SweHouse.sind(ascensionalDifference * stepValue / 9.0D) / tanEclip);
            double rectAscension = SwissLib.swe_degnorm(180 - step * 90 / 9 + armc);
            double tanDeclination = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseSystem.Asc1(rectAscension, poleHeight, sinEclip, cosEclip)) * sinEclip));
            if (!(Math.abs(tanDeclination) < 1.0E-10D)) {
               houseCusps[index] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * tanDeclination) * stepValue / 9.0D) / tanDeclination), sinEclip, cosEclip);

               for (int pass = 1; pass <= 2; ++pass) {
                  double refinedTan = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseCusps[index]) * sinEclip));
                  if (Math.abs(refinedTan) < 1.0E-10D) {
                     houseCusps[index] = rectAscension;
                     break;
                  }

                  houseCusps[index] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * refinedTan) * stepValue / 9.0D) / refinedTan), sinEclip, cosEclip);
               }
            } else {
               houseCusps[index] = rectAscension;
            }

            houseCusps[index - 18] = SwissLib.swe_degnorm(houseCusps[index] + 180.0D);
         }

         // Slots 1, 10, 19 and 28 get the ascendant, the MC and their opposites.
         double ascendant = houseCusps[1] = housePoints.ac;
         houseCusps[10] = housePoints.mc;
         houseCusps[19] = SwissLib.swe_degnorm(ascendant + 180.0D);
         houseCusps[28] = SwissLib.swe_degnorm(housePoints.mc + 180.0D);
         houseArmc = armc;
         break;
      }
      case 'K': {
         // Beyond the polar circle this branch hands the chart to porphyry and leaves early.
         if (Math.abs(latitude) >= 90.0D - obliquity) {
            houseSystem.porphyry(housePoints);
            houseArmc = armc;
            break;
         }

         // sinA is sin(MC)·sin ε / cos φ, clamped to [−1, 1] so that the square root and asin
         // below stay real. Cusps 11, 12, 2 and 3 then sit at ARMC + 30, 60, 120 and 150, shifted
         // by −2, −1, +1 and +2 thirdArc, each projected with Asc1 at the observer's latitude.
         double sinA = SweHouse.sind(housePoints.mc) * sinEclip / SweHouse.cosd(latitude);
         if (sinA > 1.0D) {
            sinA = 1.0D;
         }

         if (sinA < -1.0D) {
            sinA = -1.0D;
         }

         double thirdArc = SweHouse.asind(SweHouse.sind(SweHouse.atand(tanLatitude / Math.sqrt(1.0D - sinA * sinA))) * sinA) / 3.0D;
         double twoThirdArc = 2.0D * thirdArc;
         houseCusps[11] = houseSystem.Asc1(armc + 30.0D - twoThirdArc, latitude, sinEclip, cosEclip);
         houseCusps[12] = houseSystem.Asc1(armc + 60.0D - thirdArc, latitude, sinEclip, cosEclip);
         houseCusps[2] = houseSystem.Asc1(armc + 120.0D + thirdArc, latitude, sinEclip, cosEclip);
         houseCusps[3] = houseSystem.Asc1(armc + 150.0D + twoThirdArc, latitude, sinEclip, cosEclip);
         houseArmc = armc;
         break;
      }
      case 'M': {
         double[] rotated = new double[3];
         double cuspArmc = armc;

         // The target index wraps: i = 1 and 2 write cusps 11 and 12, and i = 3..12 write cusps
         // 1..10. After twelve 30° steps cuspArmc is back at ARMC, so cusp 10 comes from ARMC
         // itself.
         for (int i = 1; i <= 12; ++i) {
            int target = i + 10;
            if (target > 12) {
               target = i - 2;
            }

            cuspArmc = SwissLib.swe_degnorm(cuspArmc + 30.0D);
            rotated[0] = cuspArmc;
            rotated[1] = 0.0D;
            // Each equator point at cuspArmc is rotated through the obliquity by swe_cotrans, and
            // its longitude becomes the cusp.
            SwissLib.swe_cotrans(obliquity, rotated, rotated);
            houseCusps[target] = rotated[0];
         }

         // Only the ascendant point is flipped here; the cusps stay as computed.
         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
         }

         houseArmc = armc;
         break;
      }
      case 'O':
         // housePoints.cusp is houseCusps, so anything porphyry stores through housePoints.cusp
         // lands in the array used below.
         houseSystem.porphyry(housePoints);
         houseArmc = armc;
         break;
      case 'R': {
         // Pole heights are atan(tan φ / 2) and atan(cos 30° · tan φ). Cusps sit at ARMC + 30, 60,
         // 120 and 150, each Asc1 at its pole height; the polar flip matches the C/H branch.
         double poleHeight1 = SweHouse.atand(0.5D * tanLatitude);
         double poleHeight2 = SweHouse.atand(SweHouse.cosd(30.0D) * tanLatitude);
         houseCusps[11] = houseSystem.Asc1(armc + 30.0D, poleHeight1, sinEclip, cosEclip);
         houseCusps[12] = houseSystem.Asc1(armc + 60.0D, poleHeight2, sinEclip, cosEclip);
         houseCusps[2] = houseSystem.Asc1(armc + 120.0D, poleHeight2, sinEclip, cosEclip);
         houseCusps[3] = houseSystem.Asc1(armc + 150.0D, poleHeight1, sinEclip, cosEclip);
         if (Math.abs(latitude) >= 90.0D - obliquity && SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
            housePoints.mc = SwissLib.swe_degnorm(housePoints.mc + 180.0D);

            for (int i = 1; i <= 12; ++i) {
               houseCusps[i] = SwissLib.swe_degnorm(houseCusps[i] + 180.0D);
            }
         }

         houseArmc = armc;
         break;
      }
      case 'T': {
         // Same layout as the previous branch, with pole heights atan(tan φ/3) and atan(2 tan
         // φ/3). At φ = 45°, tan φ = 1, so the pole heights are ≈ 18.43° and 33.69°.
         double poleHeight1 = SweHouse.atand(tanLatitude / 3.0D);
         double poleHeight2 = SweHouse.atand(tanLatitude * 2.0D / 3.0D);
         houseCusps[11] = houseSystem.Asc1(armc + 30.0D, poleHeight1, sinEclip, cosEclip);
         houseCusps[12] = houseSystem.Asc1(armc + 60.0D, poleHeight2, sinEclip, cosEclip);
         houseCusps[2] = houseSystem.Asc1(armc + 120.0D, poleHeight2, sinEclip, cosEclip);
         houseCusps[3] = houseSystem.Asc1(armc + 150.0D, poleHeight1, sinEclip, cosEclip);
         if (Math.abs(latitude) >= 90.0D - obliquity && SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
            housePoints.mc = SwissLib.swe_degnorm(housePoints.mc + 180.0D);

            for (int i = 1; i <= 12; ++i) {
               houseCusps[i] = SwissLib.swe_degnorm(houseCusps[i] + 180.0D);
            }
         }

         houseArmc = armc;
         break;
      }
      case 'U': {
         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
         }

         // The ascendant is rotated by −obliquity with swe_cotrans, shifted by armcOffset, then
         // rotated by the negated colatitude. rotatedAscendant keeps the resulting longitude as
         // the origin for the six 30° steps below.
         ascVector[0] = housePoints.ac;
         ascVector[1] = 0.0D;
         ascVector[2] = 1.0D;
         SwissLib.swe_cotrans(-obliquity, ascVector, ascVector);
         ascVector[0] -= armcOffset;
         double colatitude = 90.0D - latitude;
         SwissLib.swe_cotrans(-colatitude, ascVector, ascVector);
         double rotatedAscendant = ascVector[0];
         ascVector[0] = rotatedAscendant - rotatedAscendant;
         SwissLib.swe_cotrans(-90.0D, ascVector, ascVector);

         // Each 30° step is rotated back through 90° and the colatitude, shifted by armcOffset,
         // and turned into a longitude with the atan(tan x / cos ε) quadrant rule used for the MC.
         // Cusp i + 1 gets that value and cusp i + 7 its opposite.
         for (int i = 0; i < 6; ++i) {
            ascVector[0] = i * 30.0D;
            ascVector[1] = 0.0D;
            SwissLib.swe_cotrans(90.0D, ascVector, ascVector);
            ascVector[0] += rotatedAscendant;
            SwissLib.swe_cotrans(colatitude, ascVector, ascVector);
            double cuspLongitude = ascVector[0] = SwissLib.swe_degnorm(ascVector[0] + armcOffset);
            double cusp = houseCusps[i + 1] = SweHouse.atand(SweHouse.tand(cuspLongitude) / SweHouse.cosd(obliquity));
            if (ascVector[0] > 90.0D && ascVector[0] <= 270.0D) {
               houseCusps[i + 1] = SwissLib.swe_degnorm(cusp + 180.0D);
            }

            double normalizedCusp = houseCusps[i + 1] = SwissLib.swe_degnorm(houseCusps[i + 1]);
            houseCusps[i + 7] = SwissLib.swe_degnorm(normalizedCusp + 180.0D);
         }

         houseArmc = armc;
         break;
      }
      case 'V':
         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            houseCusps[1] = housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
         }

         // Cusp 1 sits 15° before the ascendant, followed by 30° steps: ascendant 100 gives cusps
         // 85, 115, 145, and so on.
         houseCusps[1] = SwissLib.swe_degnorm(housePoints.ac - 15.0D);

         for (int i = 2; i <= 12; ++i) {
            houseCusps[i] = SwissLib.swe_degnorm(houseCusps[1] + (i - 1) * 30);
         }

         houseArmc = armc;
         break;
      case 'W': {
         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            houseCusps[1] = housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
         }

         double ascendant = housePoints.ac;
         // Cusp 1 is the start of the ascendant's 30° sign: ascendant 100 gives 100 − 10 = 90,
         // then 120, 150, and so on.
         houseCusps[1] = ascendant - ascendant % 30.0D;

         for (int i = 2; i <= 12; ++i) {
            houseCusps[i] = SwissLib.swe_degnorm(houseCusps[1] + (i - 1) * 30);
         }

         houseArmc = armc;
         break;
      }
      case 'X': {
         double cuspArmc = armc;

         for (int i = 1; i <= 12; ++i) {
            // Same target wrap and 30° stepping as the 'M' branch, but each cusp is
            // atan(tan(cuspArmc)/cos ε) with the MC quadrant rule and exact 90/270 handling, so
            // cusp 10 equals the MC.
            int target = i + 10;
            if (target > 12) {
               target = i - 2;
            }

            cuspArmc = SwissLib.swe_degnorm(cuspArmc + 30.0D);
            double cuspOffset = cuspArmc - 90.0D;
            if (Math.abs(cuspOffset) > 1.0E-10D && Math.abs(cuspArmc - 270.0D) > 1.0E-10D) {
               double cusp = houseCusps[target] = SweHouse.atand(SweHouse.tand(cuspArmc) / cosEclip);
               if (cuspArmc > 90.0D && cuspArmc <= 270.0D) {
                  houseCusps[target] = SwissLib.swe_degnorm(cusp + 180.0D);
               }
            } else if (Math.abs(cuspOffset) <= 1.0E-10D) {
               houseCusps[target] = 90.0D;
            } else {
               houseCusps[target] = 270.0D;
            }

            houseCusps[target] = SwissLib.swe_degnorm(houseCusps[target]);
         }

         if (SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
         }

         houseArmc = armc;
         break;
      }
      case 'Y':
         // Cusp i uses sector i − 1 for i = 1..7 (0..6) and i − 13 for i = 8..12 (−5..−1),
         // spreading the two arcs in thirds. All angles here are radians and are converted to
         // degrees at the end.
         for (int i = 1; i <= 12; ++i) {
            double latitudeRadians = latitude * 0.0174532925199433D;
            double obliquityRadians = obliquity * 0.0174532925199433D;
            double armcRadians = 0.0174532925199433D * armc;
            double zeusl = Math.cos(armcRadians) * (Math.tan(obliquityRadians) * Math.tan(latitudeRadians));
            double zeua = Math.atan(zeusl / (Math.sin(armcRadians) * (Math.tan(obliquityRadians) * Math.tan(latitudeRadians)) + 1.0D));
            double zeuar = Math.atan(Math.sin(zeua) / Math.tan(latitudeRadians));
            int sector;
            boolean firstHalf;
            if (i < 8) {
               sector = i - 1;
               firstHalf = true;
            } else {
               sector = i - 13;
               firstHalf = false;
            }

            double swzed;
            if (firstHalf) {
               swzed = (1.5707963267948966D - zeua) * sector / 3.0D + (zeua + armcRadians + 1.5707963267948966D);
            } else {
               swzed = (zeua + 1.5707963267948966D) * sector / 3.0D + (zeua + armcRadians + 1.5707963267948966D);
            }

            double pz0 = SwissLib.swe_radnorm(swzed);
            double zu0 = Math.sin(pz0) + Math.sin(armcRadians) * (Math.tan(latitudeRadians) * Math.tan(zeuar));
            double zu1 = (Math.cos(pz0) + Math.cos(armcRadians) * (Math.tan(latitudeRadians) * Math.tan(zeuar))) * Math.cos(obliquityRadians);
            double zret = Math.tan(latitudeRadians) * Math.sin(obliquityRadians);
            houseCusps[i] = SwissLib.swe_degnorm(Math.atan2(zu0, Math.sin(armcRadians - pz0) * zret + zu1) * 57.2957795130823D);
         }

         // Ascendant and MC are taken from cusps 1 and 10 of this construction, replacing the
         // values computed before the switch.
         housePoints.ac = houseCusps[1];
         housePoints.mc = houseCusps[10];
         if (Math.abs(latitude) >= 90.0D - obliquity && SwissLib.swe_difdeg2n(housePoints.ac, housePoints.mc) < 0.0D) {
            housePoints.ac = SwissLib.swe_degnorm(housePoints.ac + 180.0D);
            housePoints.mc = SwissLib.swe_degnorm(housePoints.mc + 180.0D);

            for (int i = 1; i <= 12; ++i) {
               houseCusps[i] = SwissLib.swe_degnorm(houseCusps[i] + 180.0D);
            }
         }

         houseArmc = armc;
         break;
      default:
         // 'P' reaches this branch silently; any other letter without a case is reported on stderr
         // and still gets this construction.
         if (systemUpper != 'P') {
            System.err.println("swe_houses: make Placidus, unknown key " + systemUpper);
         }

         // At or beyond 90° − obliquity this branch uses houseSystem.porphyry instead of the series
         // below.
         if (Math.abs(latitude) >= 90.0D - obliquity) {
            houseSystem.porphyry(housePoints);
         } else {
            // Pole heights from one third and two thirds of asin(tan φ·tan ε) seed cusps 11 and 3
            // (ARMC + 30 and + 150) and cusps 12 and 2 (ARMC + 60 and + 120).
            double ascensionalDifference = SweHouse.asind(SweHouse.tand(latitude) * tanEclip);
            double poleHeight1 = SweHouse.atand(SweHouse.sind(ascensionalDifference / 3.0D) / tanEclip);
            double poleHeight2 = SweHouse.atand(SweHouse.sind(ascensionalDifference * 2.0D / 3.0D) / tanEclip);
            {
               // Fixed-point refinement. From the seed cusp's declination δ, the pole is
               // recomputed as atan(sin(asin(tan φ·tan δ)/3)/tan δ) and Asc1 is run again, then
               // twice more from each new cusp.
               double rectAscension = SwissLib.swe_degnorm(armc + 30.0D);
               double tanDeclination = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseSystem.Asc1(rectAscension, poleHeight1, sinEclip, cosEclip)) * sinEclip));
               if (!(Math.abs(tanDeclination) < 1.0E-10D)) {
                  houseCusps[11] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * tanDeclination) / 3.0D) / tanDeclination), sinEclip, cosEclip);

                  for (int pass = 1; pass <= 2; ++pass) {
                     double refinedTan = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseCusps[11]) * sinEclip));
                     if (Math.abs(refinedTan) < 1.0E-10D) {
                        houseCusps[11] = rectAscension;
                        break;
                     }

                     houseCusps[11] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * refinedTan) / 3.0D) / refinedTan), sinEclip, cosEclip);
                  }
               } else {
                  houseCusps[11] = rectAscension;
               }
            }
            {
               double rectAscension = SwissLib.swe_degnorm(armc + 60.0D);
               double tanDeclination = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseSystem.Asc1(rectAscension, poleHeight2, sinEclip, cosEclip)) * sinEclip));
               if (!(Math.abs(tanDeclination) < 1.0E-10D)) {
                  // Dividing by 1.5 applies the two-thirds fraction used for cusps 12 and 2.
                  houseCusps[12] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * tanDeclination) / 1.5D) / tanDeclination), sinEclip, cosEclip);

                  for (int pass = 1; pass <= 2; ++pass) {
                     double refinedTan = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseCusps[12]) * sinEclip));
                     if (Math.abs(refinedTan) < 1.0E-10D) {
                        houseCusps[12] = rectAscension;
                        break;
                     }

                     houseCusps[12] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * refinedTan) / 1.5D) / refinedTan), sinEclip, cosEclip);
                  }
               } else {
                  houseCusps[12] = rectAscension;
               }
            }
            {
               double rectAscension = SwissLib.swe_degnorm(armc + 120.0D);
               double tanDeclination = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseSystem.Asc1(rectAscension, poleHeight2, sinEclip, cosEclip)) * sinEclip));
               if (!(Math.abs(tanDeclination) < 1.0E-10D)) {
                  houseCusps[2] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * tanDeclination) / 1.5D) / tanDeclination), sinEclip, cosEclip);

                  for (int pass = 1; pass <= 2; ++pass) {
                     double refinedTan = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseCusps[2]) * sinEclip));
                     if (Math.abs(refinedTan) < 1.0E-10D) {
                        houseCusps[2] = rectAscension;
                        break;
                     }

                     houseCusps[2] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * refinedTan) / 1.5D) / refinedTan), sinEclip, cosEclip);
                  }
               } else {
                  houseCusps[2] = rectAscension;
               }
            }
            {
               double rectAscension = SwissLib.swe_degnorm(armc + 150.0D);
               double tanDeclination = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseSystem.Asc1(rectAscension, poleHeight1, sinEclip, cosEclip)) * sinEclip));
               if (!(Math.abs(tanDeclination) < 1.0E-10D)) {
                  houseCusps[3] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * tanDeclination) / 3.0D) / tanDeclination), sinEclip, cosEclip);

                  for (int pass = 1; pass <= 2; ++pass) {
                     double refinedTan = SweHouse.tand(SweHouse.asind(SweHouse.sind(houseCusps[3]) * sinEclip));
                     if (Math.abs(refinedTan) < 1.0E-10D) {
                        houseCusps[3] = rectAscension;
                        break;
                     }

                     houseCusps[3] = houseSystem.Asc1(rectAscension, SweHouse.atand(SweHouse.sind(SweHouse.asind(tanLatitude * refinedTan) / 3.0D) / refinedTan), sinEclip, cosEclip);
                  }
               } else {
                  houseCusps[3] = rectAscension;
               }
            }
         }

         houseArmc = armc;
         break;
      }

      // Cusps 4–9 are the opposites of cusps 10, 11, 12, 1, 2 and 3; MC 117.9, for example, puts
      // cusp 4 at 297.9. The 36-sector and 'Y' branches filled their own slots and skip this step.
      if (systemUpper != 'G' && systemUpper != 'Y') {
         houseCusps[4] = SwissLib.swe_degnorm(houseCusps[10] + 180.0D);
         houseCusps[5] = SwissLib.swe_degnorm(houseCusps[11] + 180.0D);
         houseCusps[6] = SwissLib.swe_degnorm(houseCusps[12] + 180.0D);
         houseCusps[7] = SwissLib.swe_degnorm(houseCusps[1] + 180.0D);
         houseCusps[8] = SwissLib.swe_degnorm(houseCusps[2] + 180.0D);
         houseCusps[9] = SwissLib.swe_degnorm(houseCusps[3] + 180.0D);
      }

      // The vertex is Asc1 of the point 90° west of houseArmc at the colatitude (90 − φ, or −90 −
      // φ in the south). Within |φ| ≤ ε it is turned 180° when it lies ahead of the MC.
      double westArmc = houseArmc - 90.0D;
      housePoints.vertex = houseSystem.Asc1(westArmc, latitude >= 0.0D ? 90.0D - latitude : -90.0D - latitude, sinEclip, cosEclip);
      if (Math.abs(latitude) <= obliquity && SwissLib.swe_difdeg2n(housePoints.vertex, housePoints.mc) > 0.0D) {
         housePoints.vertex = SwissLib.swe_degnorm(housePoints.vertex + 180.0D);
      }

      // The equatorial ascendant uses the MC rule on houseArmc + 90: atan(tan/cos ε) with the
      // half-plane correction and exact 90/270 values.
      double eastArmc = houseArmc + 90.0D;
      double eastPoint = SwissLib.swe_degnorm(eastArmc);
      double eastOffset = eastPoint - 90.0D;
      if (Math.abs(eastOffset) > 1.0E-10D && Math.abs(eastPoint - 270.0D) > 1.0E-10D) {
         double equatorialAscendant = housePoints.equasc = SweHouse.atand(SweHouse.tand(eastPoint) / cosEclip);
         if (eastPoint > 90.0D && eastPoint <= 270.0D) {
            housePoints.equasc = SwissLib.swe_degnorm(equatorialAscendant + 180.0D);
         }
      } else if (Math.abs(eastOffset) <= 1.0E-10D) {
         housePoints.equasc = 90.0D;
      } else {
         housePoints.equasc = 270.0D;
      }

      housePoints.equasc = SwissLib.swe_degnorm(housePoints.equasc);
      // The remaining points are Asc1 projections of the west and east points at the latitude or
      // colatitude; coasc1 is turned 180° after projection.
      housePoints.coasc1 = SwissLib.swe_degnorm(houseSystem.Asc1(westArmc, latitude, sinEclip, cosEclip) + 180.0D);
      if (latitude >= 0.0D) {
         housePoints.coasc2 = houseSystem.Asc1(eastArmc, 90.0D - latitude, sinEclip, cosEclip);
      } else {
         housePoints.coasc2 = houseSystem.Asc1(eastArmc, -90.0D - latitude, sinEclip, cosEclip);
      }

      housePoints.polasc = houseSystem.Asc1(westArmc, latitude, sinEclip, cosEclip);
      // Slot 0 of cusps is set to 0 and slots 1..cuspCount are copied; with cuspCount 12 this
      // fills the 13-slot array exactly.
      cusps[0] = 0.0D;

      for (int i = 1; i <= cuspCount; ++i) {
         cusps[i] = housePoints.cusp[i];
      }

      // points holds ac, mc, armc, vertex, equasc, coasc1, coasc2 and polasc in slots 0..7; slots 8 and 9 are always 0.
      points[0] = housePoints.ac;
      points[1] = housePoints.mc;
      points[2] = armc;
      points[3] = housePoints.vertex;
      points[4] = housePoints.equasc;
      points[5] = housePoints.coasc1;
      points[6] = housePoints.coasc2;
      points[7] = housePoints.polasc;

      for (int i = 8; i < 10; ++i) {
         points[i] = 0.0D;
      }

      double moonLongitude = moonData[0];
      // The zodiac index is the 30° sector of the longitude, so 75.3 gives 2; a longitude in [0,
      // 360) gives 0..11.
      int sign = (int)Math.floor(moonLongitude / 30.0D);
      Math.floor(moonLongitude - sign * 30);
      return ZodiacHours.zodiacNames[sign];
   }

   /**
    * Inverse of the constructor's formula. Example, 2451545.0: wholeDays 2451545, fraction 0.5,
    * alpha 15, corrected 2451558, beta 2453082, gamma 6715, delta 2452653, epsilon 14, day 1.5.
    * That gives day 1, hour 12, month 1, year 2000. The components then go to GregorianDate and
    * through addScaled(3.5, 3600000) before return.
    */
   public static GregorianDate julianDayToDate(double julianDay) throws Exception {
      // −1 is the no-event value from the rise and set code, so it is rejected rather than
      // converted. The 2299150..2299160 range is the same gap the constructor rejects.
      if (julianDay == -1.0D) {
         throw new Exception("invalid julian day " + julianDay + ". This date does not exist.");
      } else if (julianDay < 2299160.0D && julianDay >= 2299150.0D) {
         throw new Exception("invalid julian day " + julianDay + ". This date does not exist.");
      } else {
         int[] dateComponents = new int[6];
         double wholeDays = Math.floor(julianDay + 0.5D);
         double fractionalDay = julianDay + 0.5D - wholeDays;
         // From the first Gregorian day on, the alpha term adds back the dropped century leap
         // days.
         if (wholeDays >= 2299161.0D) {
            int alpha = (int)((wholeDays - 1867216.25D) / 36524.25D);
            wholeDays += 1 + alpha - alpha / 4;
         }

         double beta = wholeDays + 1524.0D;
         int gamma = (int)((beta - 122.1D) / 365.25D);
         double delta = (int)(365.25D * gamma);
         int epsilon = (int)((beta - delta) / 30.6001D);
         double day = fractionalDay + beta - delta - (int)(30.6001D * epsilon);
         dateComponents[2] = (int)day;
         // The day's fraction becomes hours (×86400/3600 = ×24), then minutes and seconds, each
         // truncated.
         double hour = (day - dateComponents[2]) * 86400.0D / 3600.0D;
         dateComponents[3] = (int)hour;
         double minute = (hour - dateComponents[3]) * 60.0D;
         dateComponents[4] = (int)minute;
         double second = (minute - dateComponents[4]) * 60.0D;
         dateComponents[5] = (int)second;
         // epsilon 4..13 gives months 3..12, and 14..15 give January and February, which belong to
         // the following counted year; hence 4715 instead of 4716.
         if (epsilon < 14) {
            epsilon -= 1;
         } else {
            epsilon -= 13;
         }

         if (epsilon > 2) {
            gamma -= 4716;
         } else {
            gamma -= 4715;
         }

         dateComponents[0] = gamma;
         dateComponents[1] = epsilon;
         return (new GregorianDate(dateComponents[0], dateComponents[1], dateComponents[2], dateComponents[3], dateComponents[4], dateComponents[5])).addScaled(3.5D, 3600000);
      }
   }

   /**
    * Maps any angle to [0, 2π). Values within one turn below 0 or above 2π are fixed by a single
    * add or subtract. Others use floor(x/2π), with 0.15915494309189535 as 1/2π. Example: −7.0
    * gives floor(−1.114) = −2, so the result is −7 + 4π ≈ 5.566.
    */
   public static double normalizeRadians(double radians) {
      if (radians < 0.0D && radians >= -6.283185307179586D) {
         radians += 6.283185307179586D;
         return radians;
      } else if (radians >= 6.283185307179586D && radians < 12.566370614359172D) {
         radians -= 6.283185307179586D;
         return radians;
      } else if (radians >= 0.0D && radians < 6.283185307179586D) {
         return radians;
      } else {
         radians -= Math.floor(0.15915494309189535D * radians) * 6.283185307179586D;
         if (!(radians < 0.0D)) {
            return radians;
         } else {
            radians += 6.283185307179586D;
            return radians;
         }
      }
   }

   /**
    * Fills all sun and moon result fields for the current julianDay. Rise, set and transit are
    * refined three times for the sun and five times for the moon. After each refinement julianDay
    * is back at its starting value.
    */
   public final void computeSunRiseSet() {
      double[] sunOutput = this.computeBodyEvents(this.computeSunPosition());
      this.azimuth = sunOutput[0];
      this.altitude = sunOutput[1];
      this.riseTime = sunOutput[2];
      this.setTime = sunOutput[3];
      this.transitTime = sunOutput[4];
      this.transitAltitude = sunOutput[5];
      this.distance = sunOutput[8];
      // eventOffset 2, 3 and 4 select rise, set and transit in the computeBodyEvents array.
      this.riseTime = this.refineEventTime(this.riseTime, 2, 3, true);
      this.setTime = this.refineEventTime(this.setTime, 3, 3, true);
      this.transitTime = this.refineEventTime(this.transitTime, 4, 3, true);
      // A valid transit gets its altitude recomputed at the refined instant. julianDay is moved
      // there and then restored, because computeBodyEvents reads the instance's time; the moon
      // block below does the same.
      if (this.transitTime == -1.0D) {
         this.transitAltitude = 0.0D;
      } else {
         double savedJulianDay = this.julianDay;
         this.setJulianDay(this.transitTime);
         double[] transitOutput = this.computeBodyEvents(this.computeSunPosition());
         this.transitAltitude = transitOutput[5];
         this.setJulianDay(savedJulianDay);
      }

      // The moon series reads sunMeanAnomaly and sunLongitude, which now hold the values from the
      // last computeSunPosition call made in the sun steps above.
      double[] moonOutput = this.computeBodyEvents(this.computeMoonPosition());
      this.moonAzimuth = moonOutput[0];
      this.moonAltitude = moonOutput[1];
      this.moonRiseTime = moonOutput[2];
      this.moonSetTime = moonOutput[3];
      this.moonTransitTime = moonOutput[4];
      this.moonTransitAltitude = moonOutput[5];
      this.moonDistance = moonOutput[8];
      // Refinement calls computeMoonPosition at other instants, and each call overwrites moonAge;
      // the value from the first moon computation is put back at the end.
      double savedAge = this.moonAge;
      this.moonRiseTime = this.refineEventTime(this.moonRiseTime, 2, 5, false);
      this.moonSetTime = this.refineEventTime(this.moonSetTime, 3, 5, false);
      this.moonTransitTime = this.refineEventTime(this.moonTransitTime, 4, 5, false);
      if (this.moonTransitTime == -1.0D) {
         this.moonTransitAltitude = 0.0D;
      } else {
         double savedJulianDay = this.julianDay;
         this.setJulianDay(this.moonTransitTime);
         double[] transitMoonOutput = this.computeBodyEvents(this.computeMoonPosition());
         this.moonTransitAltitude = transitMoonOutput[5];
         this.setJulianDay(savedJulianDay);
      }

      this.moonAge = savedAge;
   }

   // Takes ecliptic longitude, latitude (degrees), distance and angular radius; returns
   // azimuth, altitude, rise, set, transit, transit altitude, right ascension, declination, distance.
   public final double[] computeBodyEvents(double[] planetInput) {
      // Obliquity is a degree-10 polynomial in U = T/100 in arcseconds, divided by 3600 and added
      // to 23.4392911°, then converted to radians. At U = 0 it is 23.4392911°.
      double centuryFraction = this.julianCenturies / 100.0D;
      double radians = radiansPerDegree;
      double obliquity = ((((((((((2.45D * centuryFraction + 5.79D) * centuryFraction + 27.87D) * centuryFraction + 7.12D) * centuryFraction + -39.05D) * centuryFraction + -249.67D) * centuryFraction + -51.38D) * centuryFraction + 1999.25D) * centuryFraction + -1.55D) * centuryFraction + -4680.93D) * centuryFraction / 3600.0D + 23.4392911111111D) * radians;
      // Longitude and latitude in planetInput are converted to radians in place, so the caller's
      // array changes; computeSunRiseSet always passes a freshly returned array.
      planetInput[0] *= radians;
      double cosLatitude = Math.cos(planetInput[1] *= radians);
      // Ecliptic rectangular coordinates scaled by distance are turned about the x axis by the
      // obliquity to give equatorial y and z; x is unchanged.
      double eclipticX = Math.cos(planetInput[0]) * planetInput[2] * cosLatitude;
      double eclipticY = Math.sin(planetInput[0]) * planetInput[2] * cosLatitude;
      double eclipticZ = Math.sin(planetInput[1]) * planetInput[2];
      double equatorialY = Math.cos(obliquity) * eclipticY - Math.sin(obliquity) * eclipticZ;
      double equatorialZ = Math.cos(obliquity) * eclipticZ + Math.sin(obliquity) * eclipticY;
      // midnight is 0h UT of the current day. Sidereal time is a polynomial in seconds at that
      // midnight plus the elapsed seconds scaled by the sidereal rate. It is multiplied by 1/240
      // (360° per 86400 s) to get degrees, then converted to radians, and the east longitude is
      // added.
      double midnight = Math.floor(this.julianDay - 0.5D) + 0.5D;
      double midnightCenturies = (midnight - 2451545.0D) / 36525.0D;
      double localSiderealTime = ((((-1.86E-5D * midnightCenturies + 0.186208D) * midnightCenturies + 8640184.812866D) / 3.15576E9D + 1.0D) * ((this.julianDay - midnight) * 86400.0D) + (((-6.2E-6D * midnightCenturies + 0.093104D) * midnightCenturies + 8640184.812866D) * midnightCenturies + 24110.54841D)) * 0.004166666666666667D * radians + this.observerLongitude;
      double latitude = this.observerLatitude;
      // Observer offset along the local sidereal direction at the observer's latitude, with a
      // fixed length; subtracting it gives topocentric coordinates.
      double[] observerPosition = new double[]{Math.cos(localSiderealTime) * (Math.cos(latitude) * 4.263520978299403E-5D), Math.sin(localSiderealTime) * (Math.cos(latitude) * 4.263520978299403E-5D), Math.sin(latitude) * 4.263520978299403E-5D};
      double topoX = eclipticX - observerPosition[0];
      double topoY = equatorialY - observerPosition[1];
      double topoZ = equatorialZ - observerPosition[2];
      double rightAscension = 0.0D;
      double declination;
      // On the polar axis (x and y both zero), right ascension stays 0 and declination is ±π/2 by
      // the sign of z; otherwise atan2 gives both.
      if (topoZ < 0.0D) {
         declination = -Math.PI / 2D;
      } else {
         declination = Math.PI / 2D;
      }

      if (topoY != 0.0D || topoX != 0.0D) {
         rightAscension = Math.atan2(topoY, topoX);
         declination = Math.atan2(topoZ / Math.sqrt(topoY * topoY + topoX * topoX), 1.0D);
      }

      double distance = Math.sqrt(topoZ * topoZ + (topoY * topoY + topoX * topoX));
      double hourAngle = localSiderealTime - rightAscension;
      double sinObserverLatitude = Math.sin(latitude);
      double cosObserverLatitude = Math.cos(latitude);
      double sinDeclination = Math.sin(declination);
      double cosDeclination = Math.cos(declination);
      // Altitude is asin(cos H cos φ cos δ + sin φ sin δ), with H = LST − α; azimuth comes from
      // atan2 shifted by π.
      double altitude = Math.asin(Math.cos(hourAngle) * (cosObserverLatitude * cosDeclination) + sinObserverLatitude * sinDeclination);
      double azimuth = Math.atan2(Math.sin(hourAngle), Math.cos(hourAngle) * sinObserverLatitude - sinDeclination * cosObserverLatitude / cosDeclination) + Math.PI;
      // Refraction is added only above −3°. It uses a tangent of the altitude in degrees and is
      // capped at π/2.
      double horizonLimit = -3.0D * radians;
      if (altitude > horizonLimit) {
         // atmospheric refraction
         double altitudeDegrees = altitude * 57.29577951308232D;
         altitude = Math.min(Math.abs(Math.tan(Math.PI / 2D - (7.31D / (altitudeDegrees + 4.4D) + altitudeDegrees) * radians)) * (radians * 0.016667D) * 0.9992932862190813D + altitude, Math.PI / 2D);
      }

      // Cosine of the hour angle at which the body's centre reaches −0.5666…° minus its angular
      // radius. Outside [−1, 1] the body does not cross that altitude, and rise and set become −1.
      double cosRiseHourAngle = (Math.sin(-0.5666666666666667D * radians - planetInput[3]) - Math.sin(declination) * Math.sin(latitude)) / (Math.cos(declination) * Math.cos(latitude));
      // Turns radians of hour angle into days: one full turn gives 1/1.0027378… ≈ 0.99727 days.
      double dayScale = siderealDayFraction / 1.0027378119113546D;
      double transitAngle = rightAscension - localSiderealTime;
      // Each offset is to the next occurrence, within one turn ahead; the previous occurrence is
      // one turn earlier.
      double transitOffset = normalizeRadians(transitAngle) * dayScale;
      double previousTransitOffset = (normalizeRadians(transitAngle) - 6.283185307179586D) * dayScale;
      // Altitude at meridian passage, asin(cos φ cos δ + sin φ sin δ) = 90° − |φ − δ|; φ 40° and δ
      // 20° give 70°, and refraction is then added as above.
      double transitAltitude = Math.asin(Math.cos(latitude) * Math.cos(declination) + Math.sin(latitude) * Math.sin(declination));
      if (transitAltitude > horizonLimit) {
         double transitDegrees = 57.29577951308232D * transitAltitude;
         transitAltitude = Math.min(Math.abs(Math.tan(Math.PI / 2D - (7.31D / (transitDegrees + 4.4D) + transitDegrees) * radians)) * (0.016667D * radians) * 0.9992932862190813D + transitAltitude, Math.PI / 2D);
      }

      double roundedJulianDay = Math.floor(this.julianDay - 0.5D) + 0.5D;
      // The earlier occurrence replaces the next one only when it falls on the same 0h-UT day as
      // julianDay and is nearer in time.
      double chosenTransit = roundedJulianDay == Math.floor(this.julianDay + previousTransitOffset - 0.5D) + 0.5D && Math.abs(previousTransitOffset) < Math.abs(transitOffset) ? previousTransitOffset : transitOffset;
      double transitTime = this.julianDay + chosenTransit;
      double riseTime;
      double setTime;
      if (Math.abs(cosRiseHourAngle) <= 1.0D) {
         double riseHourAngle = Math.abs(Math.acos(cosRiseHourAngle));
         double riseAngle = rightAscension - riseHourAngle - localSiderealTime;
         double riseOffset = normalizeRadians(riseAngle) * dayScale;
         double setAngle = rightAscension + riseHourAngle - localSiderealTime;
         double setOffset = normalizeRadians(setAngle) * dayScale;
         double previousRiseOffset = (normalizeRadians(riseAngle) - 6.283185307179586D) * dayScale;
         double previousSetOffset = (normalizeRadians(setAngle) - 6.283185307179586D) * dayScale;
         double chosenRise = roundedJulianDay == Math.floor(this.julianDay + previousRiseOffset - 0.5D) + 0.5D && Math.abs(previousRiseOffset) < Math.abs(riseOffset) ? previousRiseOffset : riseOffset;
         double chosenSet = roundedJulianDay == Math.floor(this.julianDay + previousSetOffset - 0.5D) + 0.5D && Math.abs(previousSetOffset) < Math.abs(setOffset) ? previousSetOffset : setOffset;
         riseTime = this.julianDay + chosenRise;
         setTime = this.julianDay + chosenSet;
      } else {
         riseTime = -1.0D;
         setTime = -1.0D;
      }

      return new double[]{azimuth, altitude, riseTime, setTime, transitTime, transitAltitude, rightAscension, declination, distance};
   }

   /**
    * Returns geocentric ecliptic longitude and latitude in degrees, distance in AU (km divided by
    * 1.49597870691E8) and angular radius in radians, and writes moonAge. Needs sunMeanAnomaly and
    * sunLongitude from a prior computeSunPosition.
    */
   public final double[] computeMoonPosition() {
      double centuries = this.julianCenturies;
      double radians = radiansPerDegree;
      // Mean elongation D (normalized), mean anomaly M and argument L are in radians. e scales
      // every term that contains the sun's anomaly.
      double elongation = normalizeRadians((centuries * centuries * centuries / 538841.0D + (445267.1115168D * centuries + 297.8502042D - 0.00163D * centuries * centuries) - centuries * centuries * centuries * centuries / 6.5194E7D) * radians);
      double meanAnomaly = (centuries * centuries * centuries / 69699.0D + (0.008997D * centuries * centuries + (477198.8676313D * centuries + 134.9634114D)) - centuries * centuries * centuries * centuries / 1.4712E7D) * radians;
      double L = (centuries * centuries * centuries * centuries / 8.6331E8D + (483202.0175273D * centuries + 93.2720993D - 0.0034029D * centuries * centuries - centuries * centuries * centuries / 3526000.0D)) * radians;
      double e = 1.0D - (centuries + 1.0D) * ((centuries + 1.0D) * 7.52E-6D + 0.002495D);
      double twiceElongation = elongation * 2.0D;
      double evectionArgument = twiceElongation - meanAnomaly;
      // Longitude is built in degrees: the mean longitude plus periodic sine terms in combinations
      // of D, M, L and the sun's anomaly. The last two terms are the same long-period pair that
      // computeSunPosition adds.
      double longitude = Math.sin(twiceElongation) * 0.658309D + MathUtil.addSinTerm(evectionArgument, 1.274018D, Math.sin(meanAnomaly) * 6.28875D)
            + (centuries * centuries * centuries / 540135.03D + (481267.8811958D * centuries + 218.31664563D - 0.00146639D * centuries * centuries) - centuries * centuries * centuries * centuries / 6.51937704E7D);
      double twiceAnomaly = meanAnomaly * 2.0D;
      double twiceL = L * 2.0D;
      longitude = Math.sin(twiceAnomaly) * 0.213616D - Math.sin(this.sunMeanAnomaly) * (0.185596D * e) - Math.sin(twiceL) * 0.114336D + longitude;
      double elongationPlusAnomaly = twiceElongation + meanAnomaly;
      longitude = Math.sin(elongationPlusAnomaly) * 0.05332D + (Math.sin(evectionArgument - this.sunMeanAnomaly) * (0.057212D * e) + Math.sin(twiceElongation - twiceAnomaly) * 0.058793D) + longitude;
      longitude = Math.sin(meanAnomaly - this.sunMeanAnomaly) * (0.041024D * e) + Math.sin(twiceElongation - this.sunMeanAnomaly) * (0.045874D * e) - Math.sin(elongation) * 0.034718D
            - Math.sin(this.sunMeanAnomaly + meanAnomaly) * (0.030465D * e) + longitude;
      double twiceLMinusAnomaly = twiceL - meanAnomaly;
      double quadrupleElongation = 4.0D * elongation;
      longitude = Math.sin(quadrupleElongation - meanAnomaly) * 0.010674D + (Math.sin((elongation - L) * 2.0D) * 0.015326D - Math.sin(twiceL + meanAnomaly) * 0.012528D - Math.sin(twiceLMinusAnomaly) * 0.01098D) + longitude;
      double tripleAnomaly = 3.0D * meanAnomaly;
      longitude = Math.sin(quadrupleElongation - twiceAnomaly) * 0.008548D + Math.sin(tripleAnomaly) * 0.010034D + longitude;
      double negativeE = -e;
      longitude = Math.sin(this.sunMeanAnomaly + elongation) * (0.005D * e) + (Math.sin(meanAnomaly - elongation) * 0.005162D
            + (Math.sin(this.sunMeanAnomaly - meanAnomaly + twiceElongation) * (0.00791D * negativeE) - Math.sin(this.sunMeanAnomaly + twiceElongation) * (0.006783D * e))) + longitude;
      longitude = Math.sin(twiceElongation - tripleAnomaly) * 0.003665D + (Math.sin((meanAnomaly + elongation) * 2.0D) * 0.003996D
            + (Math.sin(meanAnomaly - this.sunMeanAnomaly + twiceElongation) * (0.004049D * e) + Math.sin(quadrupleElongation) * 0.003862D)) + longitude;
      longitude = Math.sin((0.002063D * centuries * centuries + (124.9D - 1934.134D * centuries)) * radiansPerDegree) * -0.0047785D
            - Math.sin((0.00057D * centuries * centuries + (72001.5377D * centuries + 201.11D)) * radiansPerDegree) * 0.0003667D + longitude;
      // Age in days from the elongation: (λ_moon − λ_sun) in [0, 2π) times 29.530588853/2π. An
      // elongation of 90° gives 29.53/4 ≈ 7.38 days.
      this.moonAge = normalizeRadians((longitude - this.sunLongitude) * radians) * 29.530588853D / 6.283185307179586D;
      // Parallax series in degrees; 1/sin(parallax) gives distance in Earth radii, which is then
      // multiplied by 6378.1366 km.
      double parallax = Math.cos(meanAnomaly) * 0.051818D + 0.950724D;
      parallax = Math.cos(evectionArgument) * 0.009531D + parallax;
      parallax = Math.cos(twiceAnomaly) * 0.002824D + Math.cos(twiceElongation) * 0.007843D + parallax;
      parallax = Math.cos(twiceElongation - this.sunMeanAnomaly) * (0.000533D * e) + Math.cos(elongationPlusAnomaly) * 0.000857D + parallax;
      parallax = Math.cos(meanAnomaly - this.sunMeanAnomaly) * (0.00032D * e) + Math.cos(evectionArgument - this.sunMeanAnomaly) * (0.000401D * e) - Math.cos(elongation) * 0.000271D + parallax;
      double inverseParallax = 1.0D / Math.sin((Math.cos(this.sunMeanAnomaly + meanAnomaly) * (negativeE * 0.000264D) - Math.cos(twiceLMinusAnomaly) * 0.000198D + parallax) * radians);
      // Latitude in degrees as a sum of sine terms in L, M, D and the sun's anomaly.
      double latitude = Math.sin(L) * 5.128189D;
      latitude = Math.sin(L + meanAnomaly) * 0.280606D + latitude;
      latitude = Math.sin(meanAnomaly - L) * 0.277693D + latitude;
      double elongationMinusL = twiceElongation - L;
      double elongationPlusL = twiceElongation + L;
      latitude = Math.sin(elongationPlusL - meanAnomaly) * 0.055413D + Math.sin(elongationMinusL) * 0.173238D + latitude;
      latitude = Math.sin(elongationPlusL) * 0.032573D + Math.sin(elongationMinusL - meanAnomaly) * 0.046272D + latitude;
      latitude = Math.sin(elongationPlusAnomaly - L) * 0.009267D + Math.sin(twiceAnomaly + L) * 0.017198D + latitude;
      latitude = Math.sin((elongation - meanAnomaly) * 2.0D - L) * 0.004323D + (Math.sin(twiceElongation - this.sunMeanAnomaly - L) * (0.008247D * e) + Math.sin(twiceAnomaly - L) * 0.008823D) + latitude;
      latitude = Math.sin(L - this.sunMeanAnomaly - twiceElongation) * (e * 0.003372D) + Math.sin(elongationPlusL + meanAnomaly) * 0.0042D + latitude;
      double distanceKm = inverseParallax * 6378.1366D;
      // Angular radius is atan(1737.4 km / distance in km).
      return new double[]{longitude, latitude, distanceKm / 1.49597870691E8D, Math.atan(1737.4D / distanceKm)};
   }

   /**
    * Returns the sun's longitude in degrees, latitude 0, distance, and angular radius in radians.
    * Stores sunMeanAnomaly (radians) and sunLongitude for the moon series.
    */
   public final double[] computeSunPosition() {
      double centuries = this.julianCenturies;
      double radians = radiansPerDegree;
      // The mean anomaly M is stored as a side effect inside the first term. The equation of
      // centre is three sine terms in M, 2M and 3M, in degrees.
      double equationOfCenter = Math.sin(this.sunMeanAnomaly = (35999.0503D * centuries + 357.5291D - 1.559E-4D * centuries * centuries - 4.8E-7D * centuries * centuries * centuries) * radians)
            * (1.9146D - 0.004817D * centuries - 1.4E-5D * centuries * centuries);
      equationOfCenter = Math.sin(this.sunMeanAnomaly * 2.0D) * (0.019993D - this.julianCenturies * 1.01E-4D) + equationOfCenter;
      equationOfCenter = Math.sin(this.sunMeanAnomaly * 3.0D) * 2.9E-4D + equationOfCenter;
      // True longitude is the mean longitude plus the equation of centre, a constant and two
      // long-period sine terms; it is not normalized to [0, 360).
      this.sunLongitude = 3.032E-4D * centuries * centuries + (36000.76983D * centuries + 280.46645D) + equationOfCenter + (-0.00569D
            - Math.sin((0.002063D * centuries * centuries + (124.9D - 1934.134D * centuries)) * radiansPerDegree) * 0.0047785D
            - Math.sin((0.00057D * centuries * centuries + (72001.5377D * centuries + 201.11D)) * radiansPerDegree) * 0.0003667D);
      double orbitalEccentricity = 0.016708617D - 4.2037E-5D * centuries - 1.236E-7D * centuries * centuries;
      // Radius from the ellipse r = a(1 − e²)/(1 + e cos v), with v = M + equation of centre in
      // radians.
      double distance = (1.0D - orbitalEccentricity * orbitalEccentricity) * 1.000001018D / (Math.cos(equationOfCenter * radians + this.sunMeanAnomaly) * orbitalEccentricity + 1.0D);
      // atan(solar radius 6.96E5 km / distance in km): the angular radius in radians.
      double angularRadius = Math.atan(6.96E5D / (1.49597870691E8D * distance));
      return new double[]{this.sunLongitude, 0.0D, distance, angularRadius};
   }

   /**
    * Repeats an event calculation at its own estimated time. Each pass moves julianDay to time,
    * recomputes the body, takes the new event value at eventOffset, and restores julianDay. If the
    * last pass moved the time by more than 1/86400 day, −1 is returned. Corrections of 0.01,
    * 0.0001 and 0.000001 day are accepted.
    */
   public final double refineEventTime(double time, int eventOffset, int iterationCount, Boolean isSun) {
      double finalOffset = -1.0D;

      for(int iteration = 0; iteration < iterationCount; ++iteration) {
         double savedJulianDay = this.julianDay;
         // A −1 from the previous pass ends the search at once. With iterationCount 0 the loop is
         // skipped and time is returned unchanged, since finalOffset stays −1.
         if (time == -1.0D) {
            return time;
         }

         this.setJulianDay(time);
         double[] eventOutput;
         // isSun is unboxed here, so a null argument throws NullPointerException.
         if (isSun) {
            eventOutput = this.computeBodyEvents(this.computeSunPosition());
         } else {
            eventOutput = this.computeBodyEvents(this.computeMoonPosition());
         }

         finalOffset = Math.abs(time - eventOutput[eventOffset]);
         time = eventOutput[eventOffset];
         this.setJulianDay(savedJulianDay);
      }

      if (finalOffset > 1.1574074074074073E-5D) {
         time = -1.0D;
      }

      return time;
   }

   /**
    * Every series reads julianCenturies from here, so each sees delta T applied: julianDay
    * 2451545.0 with deltaT 64 s gives (64/86400)/36525 ≈ 2.03e−8 centuries.
    */
   public final void setJulianDay(double julianDay) {
      this.julianDay = julianDay;
      double deltaTDays = this.deltaT / 86400.0D;
      this.julianCenturies = (julianDay + deltaTDays - 2451545.0D) / 36525.0D;
   }
}
