package androidx.browser;

public final class R {
  public static final class color {
  }

  public static final class dimen {
    public static final int a=2131165278;

    public static final int b=2131165279;
  }

  public static final class id {
    public static final int a=2131361948;

    public static final int b=2131361949;
  }

  public static final class layout {
    public static final int a=2131558439;
  }

  public static final class string {
    public static final int a=2131951694;
  }

  public static final class xml {
  }
}
