/*
 * Describes one record of typed members: lists, codes, references, dates, strings, integers, bit
 * sets, and fixed-size arrays of strings, pairs, tuples and integers. Both constructors build
 * every member up front, so later calls never see a null member. reset, setValue and toString then
 * act on those objects in place, member by member. getColumns, both string-parsing setValue
 * overloads and toString all walk the members in one shared order of 87 positions, with each array
 * wrapped in a DomainArray. Adding or moving a member therefore means editing both constructors,
 * reset, toString, the setValue methods and the column list together.
 */
package com.ralmemex.domain;

public class DomainRecord extends DomainVariable {
  /**
   * Environment this record was built with. The lists, StringPair entries and StringIntegerTuple
   * slots receive it at construction. getNewInstance and copy pass it to the records they create.
   * setValue(DomainRecord) replaces it with the source's environment, while the string-parsing
   * setValue overloads use their own env argument and leave this field unchanged.
   */
  DomainEnvironment _env;

  /**
   * The two lists are the only single (non-array) members whose constructor takes the environment;
   * the other single members are built with no arguments.
   */
  public DomainList primaryList;
  public DomainList secondaryList;
  public DomainCode primaryCode;
  public DomainCode secondaryCode;
  public DomainReferenceA primaryReference;
  public DomainReferenceB referenceOne;
  public DomainReferenceC referenceTwo;
  public DomainReferenceC referenceThree;
  public DomainReferenceD refSix;
  public DomainReferenceD refSeven;
  public DomainReferenceE refEight;
  public DomainReferenceE refNine;
  public DomainReferenceC refTen;
  public DomainReferenceB refEleven;
  public DomainReferenceA tertiaryReference;
  public DomainDate dateOne;
  public DomainDate dateTwo;
  public DomainDate dateThree;
  public DomainDate dateFour;
  public DomainDate dateFive;
  public DomainString textOne;
  public DomainString textTwo;
  /**
   * Always holds exactly 30 elements, the same as textBlockTwo. Each element is built with a
   * reference to this array and its own index. reset, toString and setValue loop over the fixed
   * count 30, not over length, so the size must stay in step with those loops.
   */
  public DomainString[] textBlockOne;
  public DomainString[] textBlockTwo;
  /**
   * Holds 10 elements, unlike the 30 in the other two text blocks. Every loop over it in this
   * class uses the bound 10.
   */
  public DomainString[] textBlockThree;
  /**
   * Holds 36 StringPair elements, each built with the environment, this array and its index. The
   * loops in reset, toString and setValue use the literal 36.
   */
  public StringPair[] entryArray;
  public DomainString textThree;
  public DomainString textFour;
  public DomainInteger intOne;
  public DomainInteger intTwo;
  public DomainInteger intThree;
  public DomainInteger intFour;
  public DomainInteger intFive;
  public DomainInteger intSix;
  public DomainInteger intSeven;
  public DomainInteger intEight;
  public DomainInteger intNine;
  public DomainInteger intTen;
  public DomainInteger intEleven;
  public DomainInteger intTwelve;
  public DomainInteger intThirteen;
  public DomainInteger intFourteen;
  public DomainInteger intFifteen;
  public DomainInteger intSixteen;
  public DomainInteger intSeventeen;
  public DomainInteger intEighteen;
  public DomainInteger intNineteen;
  public DomainInteger intTwenty;
  public DomainInteger intTwentyOne;
  public DomainInteger intTwentyTwo;
  public DomainString textFive;
  /**
   * Built as DomainBit(22). bits32 is built with 54, so the two bit members are not
   * interchangeable.
   */
  public DomainBit bitFlags;
  public DomainString    text2;
  public DomainInteger   number10;
  public DomainInteger   number8;
  /**
   * Holds 10 StringIntegerTuple elements, each built with the environment, this array and its
   * index. In the column order it sits just after referenceTo, even though it is declared before
   * it.
   */
  public StringIntegerTuple[] slots;
  public DomainReferenceToEntity referenceTo;
  public DomainInteger   number12;
  public DomainReferenceToReference reference;
  /**
   * Uses the C-style array declarator, so the type is DomainInteger[], the same as a declaration
   * with the brackets on the type. Each of the six numbersNN arrays holds 30 elements built with
   * the array and their index.
   */
  public DomainInteger   numbers14[];
  public DomainInteger   number13;
  public DomainInteger   numbers16[];
  public DomainInteger   number15;
  public DomainString    text7;
  public DomainString    text4;
  public DomainInteger   numbers18[];
  public DomainInteger   number17;
  public DomainInteger   number9;
  public DomainInteger   numbers20[];
  public DomainInteger   number19;
  public DomainInteger   numbers22[];
  public DomainInteger   number21;
  public DomainInteger   numbers24[];
  public DomainInteger   number23;
  public DomainInteger   number25;
  public DomainString    text6;
  public DomainInteger   number11;
  public DomainString    text3;
  /**
   * Second bit member, built as DomainBit(54). In the column order it comes after number31 and
   * before reference.
   */
  public DomainBit       bits32;
  public DomainString    text5;
  public DomainInteger   number27;
  public DomainInteger   number26;
  public DomainInteger   number29;
  public DomainInteger   number28;
  public DomainInteger   number31;
  public DomainInteger   number30;
  public DomainInteger   number34;

  /**
   * Lazily built column cache. It stays null until the first getColumns call, and after that the
   * same array is returned every time.
   */
  DomainVariable[] values;
  @Override
  public DomainVariable[] getColumns() {
    // The array is filled only once. Its entries refer to the objects the fields held at that
    // moment, and no method of this class reassigns those fields afterwards: reset and setValue
    // change the members in place.
    if (values == null)
    {
      // The length must equal the number of assignments below. Adding a member without enlarging
      // it fails with ArrayIndexOutOfBoundsException the first time the cache is built.
      values = new DomainVariable[87];
      values[0] = primaryList;
      values[1] = secondaryList;
      values[2] = primaryCode;
      values[3] = secondaryCode;
      values[4] = primaryReference;
      values[5] = referenceOne;
      values[6] = referenceTwo;
      values[7] = referenceThree;
      values[8] = refSix;
      values[9] = refSeven;
      values[10] = refEight;
      values[11] = refNine;
      values[12] = refTen;
      values[13] = refEleven;
      values[14] = tertiaryReference;
      values[15] = dateOne;
      values[16] = dateTwo;
      values[17] = dateThree;
      values[18] = dateFour;
      values[19] = dateFive;
      values[20] = textOne;
      values[21] = textTwo;
      // Each array becomes one column through a DomainArray wrapper, so an array of 30 strings
      // counts as a single position, not 30. The wrappers are created once here and kept with the
      // cache.
      values[22] = new DomainArray(textBlockOne);
      values[23] = new DomainArray(textBlockTwo);
      values[24] = new DomainArray(textBlockThree);
      values[25] = new DomainArray(entryArray);
      values[26] = textThree;
      values[27] = textFour;
      values[28] = intOne;
      values[29] = intTwo;
      values[30] = intThree;
      values[31] = intFour;
      values[32] = intFive;
      values[33] = intSix;
      values[34] = intSeven;
      values[35] = intEight;
      values[36] = intNine;
      values[37] = intTen;
      values[38] = intEleven;
      values[39] = intTwelve;
      values[40] = intThirteen;
      values[41] = intFourteen;
      values[42] = intFifteen;
      values[43] = intSixteen;
      values[44] = intSeventeen;
      values[45] = intEighteen;
      values[46] = intNineteen;
      values[47] = intTwenty;
      values[48] = intTwentyOne;
      values[49] = intTwentyTwo;
      values[50] = textFive;
      values[51] = bitFlags;
      // From here the order no longer follows declaration order. referenceTo (index 52) comes
      // before slots (53), and text2..text7 and number8..number13 are grouped by the number in
      // their names. For example, text7, declared before text4, lands at 59, and number9 lands at
      // 61.
      values[52] = referenceTo;
      values[53] = new DomainArray(slots);
      values[54] = text2;
      values[55] = text3;
      values[56] = text4;
      values[57] = text5;
      values[58] = text6;
      values[59] = text7;
      values[60] = number8;
      values[61] = number9;
      values[62] = number10;
      values[63] = number11;
      values[64] = number12;
      values[65] = number13;
      // Each numbersNN array sits directly before the scalar with the next number. For example,
      // index 66 is the wrapper for numbers14 and index 67 is number15; the same pairing holds up
      // to numbers24 at 76 and number25 at 77.
      values[66] = new DomainArray(numbers14);
      values[67] = number15;
      values[68] = new DomainArray(numbers16);
      values[69] = number17;
      values[70] = new DomainArray(numbers18);
      values[71] = number19;
      values[72] = new DomainArray(numbers20);
      values[73] = number21;
      values[74] = new DomainArray(numbers22);
      values[75] = number23;
      values[76] = new DomainArray(numbers24);
      // number26 through number31 are placed in ascending name order, even though they are
      // declared in swapped pairs (27 before 26, 29 before 28, 31 before 30).
      values[77] = number25;
      values[78] = number26;
      values[79] = number27;
      values[80] = number28;
      values[81] = number29;
      values[82] = number30;
      values[83] = number31;
      values[84] = bits32;
      // Last column, index 86; the array length of 87 is this index plus one.
      values[85] = reference;
      values[86] = number34;
    }
    return values;
  }

  /**
   * Builds a free-standing record that belongs to no array; DVArray and DVIndex are left as the
   * superclass sets them. copy uses this constructor, and the element constructor below repeats
   * the same member construction step for step.
   */
  public DomainRecord(DomainEnvironment env)
  {
    super();
    _env = env;

    // Only the lists, StringPair entries and StringIntegerTuple slots receive the environment
    // here; every other member is built without it.
    this.primaryList = new DomainList(env);
    this.secondaryList = new DomainList(env);
    this.primaryCode = new DomainCode();
    this.secondaryCode = new DomainCode();
    this.primaryReference = new DomainReferenceA();
    this.referenceOne = new DomainReferenceB();
    this.referenceTwo = new DomainReferenceC();
    this.referenceThree = new DomainReferenceC();
    this.refSix = new DomainReferenceD();
    this.refSeven = new DomainReferenceD();
    this.refEight = new DomainReferenceE();
    this.refNine = new DomainReferenceE();
    this.refTen = new DomainReferenceC();
    this.refEleven = new DomainReferenceB();
    this.tertiaryReference = new DomainReferenceA();
    this.dateOne = new DomainDate();
    this.dateTwo = new DomainDate();
    this.dateThree = new DomainDate();
    this.dateFour = new DomainDate();
    this.dateFive = new DomainDate();
    this.textOne = new DomainString();
    this.textTwo = new DomainString();
    // Elements are created one by one with their array and index, so no slot stays null. The bound
    // 30 here must match the loops in reset, toString and setValue.
    this.textBlockOne = new DomainString[30];
    for (int i=0; i<30; i++)
      this.textBlockOne[i] = new DomainString(this.textBlockOne, i);

    this.textBlockTwo = new DomainString[30];
    for (int i=0; i<30; i++)
      this.textBlockTwo[i] = new DomainString(this.textBlockTwo, i);

    this.textBlockThree = new DomainString[10];
    for (int i=0; i<10; i++)
      this.textBlockThree[i] = new DomainString(this.textBlockThree, i);

    this.entryArray = new StringPair[36];
    // Unlike the string blocks, each pair is also given the environment.
    for (int i=0; i<36; i++)
      this.entryArray[i] = new StringPair(env, this.entryArray, i);

    this.textThree = new DomainString();
    this.textFour = new DomainString();
    this.intOne = new DomainInteger();
    this.intTwo = new DomainInteger();
    this.intThree = new DomainInteger();
    this.intFour = new DomainInteger();
    this.intFive = new DomainInteger();
    this.intSix = new DomainInteger();
    this.intSeven = new DomainInteger();
    this.intEight = new DomainInteger();
    this.intNine = new DomainInteger();
    this.intTen = new DomainInteger();
    this.intEleven = new DomainInteger();
    this.intTwelve = new DomainInteger();
    this.intThirteen = new DomainInteger();
    this.intFourteen = new DomainInteger();
    this.intFifteen = new DomainInteger();
    this.intSixteen = new DomainInteger();
    this.intSeventeen = new DomainInteger();
    this.intEighteen = new DomainInteger();
    this.intNineteen = new DomainInteger();
    this.intTwenty = new DomainInteger();
    this.intTwentyOne = new DomainInteger();
    this.intTwentyTwo = new DomainInteger();
    this.textFive = new DomainString();
    // DomainBit is built with the count 22, the same value the element constructor uses for this
    // field.
    this.bitFlags = new DomainBit(22);
    { int i = 0;
      referenceTo = new DomainReferenceToEntity();
      slots = new StringIntegerTuple[10];
      for (i = 0; i < 10; i++)
      { slots[i] = new StringIntegerTuple(env, slots, i); }
      text2 = new DomainString();
      text3 = new DomainString();
      text4 = new DomainString();
      text5 = new DomainString();
      text6 = new DomainString();
      text7 = new DomainString();
      number8 = new DomainInteger();
      number9 = new DomainInteger();
      number10 = new DomainInteger();
      number11 = new DomainInteger();
      number12 = new DomainInteger();
      number13 = new DomainInteger();
      // The inner braces only group each loop; i is the shared variable declared at the top of the
      // block.
      numbers14 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers14[i] = new DomainInteger(numbers14, i); } }
      number15 = new DomainInteger();
      numbers16 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers16[i] = new DomainInteger(numbers16, i); } }
      number17 = new DomainInteger();
      numbers18 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers18[i] = new DomainInteger(numbers18, i); } }
      number19 = new DomainInteger();
      numbers20 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers20[i] = new DomainInteger(numbers20, i); } }
      number21 = new DomainInteger();
      numbers22 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers22[i] = new DomainInteger(numbers22, i); } }
      number23 = new DomainInteger();
      numbers24 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers24[i] = new DomainInteger(numbers24, i); } }
      number25 = new DomainInteger();
      number26 = new DomainInteger();
      number27 = new DomainInteger();
      number28 = new DomainInteger();
      number29 = new DomainInteger();
      number30 = new DomainInteger();
      number31 = new DomainInteger();
      // bits32 is built with 54, unlike bitFlags with 22; the element constructor uses the same
      // value.
      bits32 = new DomainBit(54);
      reference = new DomainReferenceToReference();
      number34 = new DomainInteger();
    }
  }

  /**
   * Factory used to create a record that lives in slot idx of a record array. The new record
   * inherits this record's environment, not one from the caller.
   */
  @Override
  public DomainVariable getNewInstance(DomainVariable[] arrRef, int idx)
  {
    // The cast requires arrRef to be a DomainRecord[] at run time; any other array type throws
    // ClassCastException here.
    DomainRecord rv = new DomainRecord(this._env, (DomainRecord[]) arrRef, idx);
    return rv;
  }

  /**
   * Builds a record bound to slot idx of arrRef. It does the same member construction as the
   * free-standing constructor and additionally records its array and index in the inherited
   * DVArray and DVIndex. getNewInstance is the caller.
   */
  public DomainRecord(DomainEnvironment env, DomainRecord[] arrRef, int idx)
  {
    // There is no explicit super() call, but Java still runs the superclass no-argument
    // constructor before this line.
    _env = env;
    DVArray = arrRef;
    DVIndex = idx;
    // From here the member construction repeats the first constructor exactly, so any change to
    // one must be mirrored in the other.
    this.primaryList = new DomainList(env);
    this.secondaryList = new DomainList(env);
    this.primaryCode = new DomainCode();
    this.secondaryCode = new DomainCode();
    this.primaryReference = new DomainReferenceA();
    this.referenceOne = new DomainReferenceB();
    this.referenceTwo = new DomainReferenceC();
    this.referenceThree = new DomainReferenceC();
    this.refSix = new DomainReferenceD();
    this.refSeven = new DomainReferenceD();
    this.refEight = new DomainReferenceE();
    this.refNine = new DomainReferenceE();
    this.refTen = new DomainReferenceC();
    this.refEleven = new DomainReferenceB();
    this.tertiaryReference = new DomainReferenceA();
    this.dateOne = new DomainDate();
    this.dateTwo = new DomainDate();
    this.dateThree = new DomainDate();
    this.dateFour = new DomainDate();
    this.dateFive = new DomainDate();
    this.textOne = new DomainString();
    this.textTwo = new DomainString();
    this.textBlockOne = new DomainString[30];
    for (int i=0; i<30; i++)
      this.textBlockOne[i] = new DomainString(this.textBlockOne, i);

    this.textBlockTwo = new DomainString[30];
    for (int i=0; i<30; i++)
      this.textBlockTwo[i] = new DomainString(this.textBlockTwo, i);

    this.textBlockThree = new DomainString[10];
    for (int i=0; i<10; i++)
      this.textBlockThree[i] = new DomainString(this.textBlockThree, i);

    this.entryArray = new StringPair[36];
    for (int i=0; i<36; i++)
      this.entryArray[i] = new StringPair(env, this.entryArray, i);

    this.textThree = new DomainString();
    this.textFour = new DomainString();
    this.intOne = new DomainInteger();
    this.intTwo = new DomainInteger();
    this.intThree = new DomainInteger();
    this.intFour = new DomainInteger();
    this.intFive = new DomainInteger();
    this.intSix = new DomainInteger();
    this.intSeven = new DomainInteger();
    this.intEight = new DomainInteger();
    this.intNine = new DomainInteger();
    this.intTen = new DomainInteger();
    this.intEleven = new DomainInteger();
    this.intTwelve = new DomainInteger();
    this.intThirteen = new DomainInteger();
    this.intFourteen = new DomainInteger();
    this.intFifteen = new DomainInteger();
    this.intSixteen = new DomainInteger();
    this.intSeventeen = new DomainInteger();
    this.intEighteen = new DomainInteger();
    this.intNineteen = new DomainInteger();
    this.intTwenty = new DomainInteger();
    this.intTwentyOne = new DomainInteger();
    this.intTwentyTwo = new DomainInteger();
    this.textFive = new DomainString();
    this.bitFlags = new DomainBit(22);
    { int i = 0;
      referenceTo = new DomainReferenceToEntity();
      slots = new StringIntegerTuple[10];
      for (i = 0; i < 10; i++)
      { slots[i] = new StringIntegerTuple(env, slots, i); }
      text2 = new DomainString();
      text3 = new DomainString();
      text4 = new DomainString();
      text5 = new DomainString();
      text6 = new DomainString();
      text7 = new DomainString();
      number8 = new DomainInteger();
      number9 = new DomainInteger();
      number10 = new DomainInteger();
      number11 = new DomainInteger();
      number12 = new DomainInteger();
      number13 = new DomainInteger();
      numbers14 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers14[i] = new DomainInteger(numbers14, i); } }
      number15 = new DomainInteger();
      numbers16 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers16[i] = new DomainInteger(numbers16, i); } }
      number17 = new DomainInteger();
      numbers18 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers18[i] = new DomainInteger(numbers18, i); } }
      number19 = new DomainInteger();
      numbers20 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers20[i] = new DomainInteger(numbers20, i); } }
      number21 = new DomainInteger();
      numbers22 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers22[i] = new DomainInteger(numbers22, i); } }
      number23 = new DomainInteger();
      numbers24 = new DomainInteger[30];
      { for (i = 0; i < 30; i++)
        { numbers24[i] = new DomainInteger(numbers24, i); } }
      number25 = new DomainInteger();
      number26 = new DomainInteger();
      number27 = new DomainInteger();
      number28 = new DomainInteger();
      number29 = new DomainInteger();
      number30 = new DomainInteger();
      number31 = new DomainInteger();
      bits32 = new DomainBit(54);
      reference = new DomainReferenceToReference();
      number34 = new DomainInteger();
    }
  }

  /**
   * Resets every member in place, including each element of every array. No object is replaced, so
   * the cached column array from getColumns still refers to live members afterwards. _env, DVArray
   * and DVIndex are left untouched.
   */
  @Override
  public void reset()
  {
    // The order follows the constructor's order. Each member's own reset defines what its cleared
    // value is.
    primaryList.reset();
    secondaryList.reset();
    primaryCode.reset();
    secondaryCode.reset();
    primaryReference.reset();
    referenceOne.reset();
    referenceTwo.reset();
    referenceThree.reset();
    refSix.reset();
    refSeven.reset();
    refEight.reset();
    refNine.reset();
    refTen.reset();
    refEleven.reset();
    tertiaryReference.reset();
    dateOne.reset();
    dateTwo.reset();
    dateThree.reset();
    dateFour.reset();
    dateFive.reset();
    textOne.reset();
    textTwo.reset();	// Reset the Block 1-3 text objects
    for (int i=0; i<30; i++)
      textBlockOne[i].reset();
    for (int i=0; i<30; i++)
      textBlockTwo[i].reset();

    for (int i=0; i<10; i++)
      textBlockThree[i].reset();

    // The bound 36 matches the entryArray size; a smaller array would throw
    // ArrayIndexOutOfBoundsException here.
    for (int i=0; i<36; i++)
      entryArray[i].reset();

    textThree.reset();
    textFour.reset();
    intOne.reset();
    intTwo.reset();
    intThree.reset();
    intFour.reset();
    intFive.reset();
    intSix.reset();
    intSeven.reset();
    intEight.reset();
    intNine.reset();
    intTen.reset();
    intEleven.reset();
    intTwelve.reset();
    intThirteen.reset();
    intFourteen.reset();
    intFifteen.reset();
    intSixteen.reset();
    intSeventeen.reset();
    intEighteen.reset();
    intNineteen.reset();
    intTwenty.reset();
    intTwentyOne.reset();
    intTwentyTwo.reset();
    textFive.reset();
    bitFlags.reset();
    // referenceTo is reset before the slots, matching the column order rather than declaration
    // order.
    referenceTo.reset();
    {
     for (int i = 0; i < 10; i++)
     { slots[i].reset(); }
    }
    text2.reset();
    text3.reset();
    text4.reset();
    text5.reset();
    text6.reset();
    text7.reset();
    number8.reset();
    number9.reset();
    number10.reset();
    number11.reset();
    number12.reset();
    number13.reset();
    {
     // Each of the six integer arrays is cleared element by element, using the fixed bound 30.
     for (int i = 0; i < 30; i++)
     { numbers14[i].reset(); }
    }
    number15.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers16[i].reset(); }
    }
    number17.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers18[i].reset(); }
    }
    number19.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers20[i].reset(); }
    }
    number21.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers22[i].reset(); }
    }
    number23.reset();
    {
     for (int i = 0; i < 30; i++)
     { numbers24[i].reset(); }
    }
    number25.reset();
    number26.reset();
    number27.reset();
    number28.reset();
    number29.reset();
    number30.reset();
    number31.reset();
    // bits32 and reference are reset after number31, following the column order.
    bits32.reset();
    reference.reset();
    number34.reset();
  }

  /**
   * Writes the record as a brace-enclosed, comma-separated list with 87 items in column order.
   * Each array is written as a nested brace group, and the single DomainString members are wrapped
   * in double quotes.
   */
  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    // The opening brace is closed at the end, where the final trailing comma is replaced.
    sb.append("{");
    sb.append(primaryList.toString()).append(",");
    sb.append(secondaryList.toString()).append(",");
    sb.append(primaryCode.toString()).append(",");
    sb.append(secondaryCode.toString()).append(",");
    sb.append(primaryReference.toString()).append(",");
    sb.append(referenceOne.toString()).append(",");
    sb.append(referenceTwo.toString()).append(",");
    sb.append(referenceThree.toString()).append(",");
    sb.append(refSix.toString()).append(",");
    sb.append(refSeven.toString()).append(",");
    sb.append(refEight.toString()).append(",");
    sb.append(refNine.toString()).append(",");
    sb.append(refTen.toString()).append(",");
    sb.append(refEleven.toString()).append(",");
    sb.append(tertiaryReference.toString()).append(",");
    sb.append(dateOne.toString()).append(",");
    sb.append(dateTwo.toString()).append(",");
    sb.append(dateThree.toString()).append(",");
    sb.append(dateFour.toString()).append(",");
    sb.append(dateFive.toString()).append(",");
    // Only single text members get surrounding double quotes. Elements of the text blocks are
    // written bare, without quotes.
    sb.append("\"").append(textOne.toString()).append("\"").append(",");
    sb.append("\"").append(textTwo.toString()).append("\"").append(",");
    // Each array is written as "{", then each element followed by a comma, then the last comma is
    // deleted and "}," appended. For example, if every element of textBlockThree writes "x", the
    // buffer ends "{x,x,x,x,x,x,x,x,x,x," and becomes "{x,x,x,x,x,x,x,x,x,x},".
    sb.append("{");
    for (int i=0; i<30; i++)
      sb.append(textBlockOne[i].toString()).append(",");
    // deleteCharAt removes the last element's comma only because each array has at least one
    // element. With zero elements it would delete the opening brace instead.
    sb.deleteCharAt(sb.length() - 1).append("}").append(",");
    sb.append("{");
    for (int i=0; i<30; i++)
      sb.append(textBlockTwo[i].toString()).append(",");
    sb.deleteCharAt(sb.length() - 1).append("}").append(",");

    sb.append("{");
    for (int i=0; i<10; i++)
      sb.append(textBlockThree[i].toString()).append(",");
    sb.deleteCharAt(sb.length() - 1).append("}").append(",");
    sb.append("{");
    for (int i=0; i<36; i++)
      sb.append(entryArray[i].toString()).append(",");
    sb.deleteCharAt(sb.length() - 1).append("}").append(",");

    sb.append("\"").append(textThree.toString()).append("\"").append(",");
    sb.append("\"").append(textFour.toString()).append("\"").append(",");
    sb.append(intOne.toString()).append(",");
    sb.append(intTwo.toString()).append(",");
    sb.append(intThree.toString()).append(",");
    sb.append(intFour.toString()).append(",");
    sb.append(intFive.toString()).append(",");
    sb.append(intSix.toString()).append(",");
    sb.append(intSeven.toString()).append(",");
    sb.append(intEight.toString()).append(",");
    sb.append(intNine.toString()).append(",");
    sb.append(intTen.toString()).append(",");
    sb.append(intEleven.toString()).append(",");
    sb.append(intTwelve.toString()).append(",");
    sb.append(intThirteen.toString()).append(",");
    sb.append(intFourteen.toString()).append(",");
    sb.append(intFifteen.toString()).append(",");
    sb.append(intSixteen.toString()).append(",");
    sb.append(intSeventeen.toString()).append(",");
    sb.append(intEighteen.toString()).append(",");
    sb.append(intNineteen.toString()).append(",");
    sb.append(intTwenty.toString()).append(",");
    sb.append(intTwentyOne.toString()).append(",");
    sb.append(intTwentyTwo.toString()).append(",");
    sb.append("\"").append(textFive.toString()).append("\"").append(",");
    sb.append(bitFlags.toString()).append(",");
    sb.append(referenceTo.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 10; i++)
      { sb.append(slots[i].toString()).append(","); } }
    // Same trailing-comma trim as the blocks above, written with the combined "}," append.
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append("\"").append(text2.toString()).append("\"").append(",");
    sb.append("\"").append(text3.toString()).append("\"").append(",");
    sb.append("\"").append(text4.toString()).append("\"").append(",");
    sb.append("\"").append(text5.toString()).append("\"").append(",");
    sb.append("\"").append(text6.toString()).append("\"").append(",");
    sb.append("\"").append(text7.toString()).append("\"").append(",");
    sb.append(number8.toString()).append(",");
    sb.append(number9.toString()).append(",");
    sb.append(number10.toString()).append(",");
    sb.append(number11.toString()).append(",");
    sb.append(number12.toString()).append(",");
    sb.append(number13.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 30; i++)
      { sb.append(numbers14[i].toString()).append(","); } }
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append(number15.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 30; i++)
      { sb.append(numbers16[i].toString()).append(","); } }
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append(number17.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 30; i++)
      { sb.append(numbers18[i].toString()).append(","); } }
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append(number19.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 30; i++)
      { sb.append(numbers20[i].toString()).append(","); } }
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append(number21.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 30; i++)
      { sb.append(numbers22[i].toString()).append(","); } }
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append(number23.toString()).append(",");
    sb.append("{");
    { for (int i = 0; i < 30; i++)
      { sb.append(numbers24[i].toString()).append(","); } }
    sb.deleteCharAt(sb.length() - 1).append("},");
    sb.append(number25.toString()).append(",");
    sb.append(number26.toString()).append(",");
    sb.append(number27.toString()).append(",");
    sb.append(number28.toString()).append(",");
    sb.append(number29.toString()).append(",");
    sb.append(number30.toString()).append(",");
    sb.append(number31.toString()).append(",");
    sb.append(bits32.toString()).append(",");
    sb.append(reference.toString()).append(",");
    // number34 is the last column, so its comma is the one removed on the next line.
    sb.append(number34.toString()).append(",");
    // Replaces the final trailing comma with the closing brace of the whole record.
    sb.deleteCharAt(sb.length() - 1).append("}");
    return sb.toString();
  }

  /**
   * Copies the source record into this one member by member through each member's own setValue,
   * and leaves this record's objects in place. It also takes over the source's environment. A null
   * argument throws NullPointerException on the first line, and the source's arrays must have at
   * least the fixed lengths used below. Returns this so calls can be chained, as copy does.
   */
  public DomainRecord setValue(DomainRecord rec)
  {
    // The environment is copied first and overwritten outright, so this record's own environment
    // is lost.
    _env = rec._env;
    primaryList.setValue(rec.primaryList);
    secondaryList.setValue(rec.secondaryList);
    primaryCode.setValue(rec.primaryCode);
    secondaryCode.setValue(rec.secondaryCode);
    primaryReference.setValue(rec.primaryReference);
    referenceOne.setValue(rec.referenceOne);
    referenceTwo.setValue(rec.referenceTwo);
    referenceThree.setValue(rec.referenceThree);
    refSix.setValue(rec.refSix);
    refSeven.setValue(rec.refSeven);
    refEight.setValue(rec.refEight);
    refNine.setValue(rec.refNine);
    refTen.setValue(rec.refTen);
    refEleven.setValue(rec.refEleven);
    tertiaryReference.setValue(rec.tertiaryReference);
    dateOne.setValue(rec.dateOne);
    dateTwo.setValue(rec.dateTwo);
    dateThree.setValue(rec.dateThree);
    dateFour.setValue(rec.dateFour);
    dateFive.setValue(rec.dateFive);
    textOne.setValue(rec.textOne);
    textTwo.setValue(rec.textTwo);
    // Elements are copied index by index with the same fixed bounds as the constructors, 30, 30,
    // 10 and 36.
    for (int i=0; i<30; i++)
      textBlockOne[i].setValue(rec.textBlockOne[i]);
    for (int i=0; i<30; i++)
      textBlockTwo[i].setValue(rec.textBlockTwo[i]);
    for (int i=0; i<10; i++)
      textBlockThree[i].setValue(rec.textBlockThree[i]);
    for (int i=0; i<36; i++)
      entryArray[i].setValue(rec.entryArray[i]);

    textThree.setValue(rec.textThree);
    textFour.setValue(rec.textFour);
    intOne.setValue(rec.intOne);
    intTwo.setValue(rec.intTwo);
    intThree.setValue(rec.intThree);
    intFour.setValue(rec.intFour);
    intFive.setValue(rec.intFive);
    intSix.setValue(rec.intSix);
    intSeven.setValue(rec.intSeven);
    intEight.setValue(rec.intEight);
    intNine.setValue(rec.intNine);
    intTen.setValue(rec.intTen);
    intEleven.setValue(rec.intEleven);
    intTwelve.setValue(rec.intTwelve);
    intThirteen.setValue(rec.intThirteen);
    intFourteen.setValue(rec.intFourteen);
    intFifteen.setValue(rec.intFifteen);
    intSixteen.setValue(rec.intSixteen);
    intSeventeen.setValue(rec.intSeventeen);
    intEighteen.setValue(rec.intEighteen);
    intNineteen.setValue(rec.intNineteen);
    intTwenty.setValue(rec.intTwenty);
    intTwentyOne.setValue(rec.intTwentyOne);
    intTwentyTwo.setValue(rec.intTwentyTwo);
    textFive.setValue(rec.textFive);
    bitFlags.setValue(rec.bitFlags);
    // referenceTo and the slots are copied before text2, following the column order.
    referenceTo.setValue(rec.referenceTo);
    { for (int i = 0; i < 10; i++)
      { slots[i].setValue(rec.slots[i]); } }
      
    text2.setValue(rec.text2);
    text3.setValue(rec.text3);
    text4.setValue(rec.text4);
    text5.setValue(rec.text5);
    text6.setValue(rec.text6);
    text7.setValue(rec.text7);
    number8.setValue(rec.number8);
    number9.setValue(rec.number9);
    number10.setValue(rec.number10);
    number11.setValue(rec.number11);
    number12.setValue(rec.number12);
    number13.setValue(rec.number13);
    
    { for (int i = 0; i < 30; i++)
      { numbers14[i].setValue(rec.numbers14[i]); } }
      
    number15.setValue(rec.number15);
    
    { for (int i = 0; i < 30; i++)
      { numbers16[i].setValue(rec.numbers16[i]); } }
      
    number17.setValue(rec.number17);
    
    { for (int i = 0; i < 30; i++)
      { numbers18[i].setValue(rec.numbers18[i]); } }
      
    number19.setValue(rec.number19);
    
    { for (int i = 0; i < 30; i++)
      { numbers20[i].setValue(rec.numbers20[i]); } }
      
    number21.setValue(rec.number21);
    
    { for (int i = 0; i < 30; i++)
      { numbers22[i].setValue(rec.numbers22[i]); } }
      
    number23.setValue(rec.number23);
    
    { for (int i = 0; i < 30; i++)
      { numbers24[i].setValue(rec.numbers24[i]); } }
      
    number25.setValue(rec.number25);
    number26.setValue(rec.number26);
    number27.setValue(rec.number27);
    number28.setValue(rec.number28);
    number29.setValue(rec.number29);
    number30.setValue(rec.number30);
    number31.setValue(rec.number31);
    bits32.setValue(rec.bits32);
    reference.setValue(rec.reference);
    number34.setValue(rec.number34);
    // Returning this lets copy build a new record and fill it in one expression.
    return this;
  }

  /**
   * Generic entry point; it simply forwards to the record-typed overload.
   */
  @Override
  public DomainVariable setValue(DomainVariable vble)
  {
    // Any argument that is not a DomainRecord throws ClassCastException here.
    return this.setValue((DomainRecord) vble);
  }

  /**
   * Fills the members from a string by passing the environment the list of targets in column
   * order. Arrays are passed as freshly created DomainArray wrappers, not the ones cached by
   * getColumns. The env argument does the parsing, and _env is not changed.
   */
  @Override
  public DomainVariable setValue(DomainEnvironment env, String str)
  {
    // The target order matches getColumns and toString position for position. A member moved in
    // one of them must be moved in this list too.
    env.setValueFromString(str, new Object[]{primaryList, secondaryList, primaryCode, secondaryCode, primaryReference, referenceOne, referenceTwo, referenceThree, refSix, refSeven, refEight, refNine, refTen, refEleven, tertiaryReference, dateOne, dateTwo, dateThree, dateFour, dateFive, textOne, textTwo, new DomainArray(textBlockOne), new DomainArray(textBlockTwo), new DomainArray(textBlockThree), new DomainArray(entryArray), textThree, textFour, intOne, intTwo, intThree, intFour, intFive, intSix, intSeven, intEight, intNine, intTen, intEleven, intTwelve, intThirteen, intFourteen, intFifteen, intSixteen, intSeventeen, intEighteen, intNineteen, intTwenty, intTwentyOne, intTwentyTwo, textFive, bitFlags, referenceTo, new DomainArray(slots), text2, text3, text4, text5, text6, text7, number8, number9, number10, number11, number12, number13, new DomainArray(numbers14), number15, new DomainArray(numbers16), number17, new DomainArray(numbers18), number19, new DomainArray(numbers20), number21, new DomainArray(numbers22), number23, new DomainArray(numbers24), number25, number26, number27, number28, number29, number30, number31, bits32, reference, number34});
    return this;
  }

  /**
   * Same as the String overload, but takes the text as a DomainString. Both overloads build
   * identical target lists, so the two must be edited together.
   */
  @Override
  public DomainVariable setValue(DomainEnvironment env, DomainString str)
  {
    // The list repeats the String overload's targets in the same order, with a new DomainArray
    // wrapper for each array.
    env.setValueFromString(str, new Object[]{primaryList, secondaryList, primaryCode, secondaryCode, primaryReference, referenceOne, referenceTwo, referenceThree, refSix, refSeven, refEight, refNine, refTen, refEleven, tertiaryReference, dateOne, dateTwo, dateThree, dateFour, dateFive, textOne, textTwo, new DomainArray(textBlockOne), new DomainArray(textBlockTwo), new DomainArray(textBlockThree), new DomainArray(entryArray), textThree, textFour, intOne, intTwo, intThree, intFour, intFive, intSix, intSeven, intEight, intNine, intTen, intEleven, intTwelve, intThirteen, intFourteen, intFifteen, intSixteen, intSeventeen, intEighteen, intNineteen, intTwenty, intTwentyOne, intTwentyTwo, textFive, bitFlags, referenceTo, new DomainArray(slots), text2, text3, text4, text5, text6, text7, number8, number9, number10, number11, number12, number13, new DomainArray(numbers14), number15, new DomainArray(numbers16), number17, new DomainArray(numbers18), number19, new DomainArray(numbers20), number21, new DomainArray(numbers22), number23, new DomainArray(numbers24), number25, number26, number27, number28, number29, number30, number31, bits32, reference, number34});
    return this;
  }

  /**
   * Returns a new free-standing record with its own member objects, filled from this one through
   * setValue. The result belongs to no array even when this record does.
   */
  @Override
  public DomainVariable copy()
  {
    // The constructor creates fresh members, then setValue copies each of this record's member
    // values into them.
    return new DomainRecord(this._env).setValue(this);
  }

  /**
   * Returns 0 for any argument, null included, without looking at either record's members.
   */
  @Override
  public int compareTo(Object other)
  {
    return 0;
  }

  /**
   * Always answers false, whatever the members hold.
   */
  @Override
  public boolean isTrue()
  {
    return false;
  }

}
