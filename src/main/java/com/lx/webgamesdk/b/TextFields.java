package com.lx.webgamesdk.b;

/**
 * 三个文本值，设置 null 时保存为空串
 */
public final class TextFields {

  /** 第一个值 */
  private String first;

  /** 第二个值 */
  private String second;

  /** 第三个值 */
  private String third;

  /**
   * 获取：第一个值
   * 
   * @return 第一个值
   */
  public final String getFirst() {
    // Returns null until setFirst is first called; after any call the value is never null.
    return first;
  }

  /**
   * 设置：第一个值
   * 
   * @param first 第一个值
   */
  public final void setFirst(String first) {
    // Null is stored as the empty string, the same rule as setSecond and setThird.
    this.first = (null == first) ? "" : first;
  }

  /**
   * 获取：第二个值
   * 
   * @return 第二个值
   */
  public final String getSecond() {
    return second;
  }

  /**
   * 设置：第二个值
   * 
   * @param second 第二个值
   */
  public final void setSecond(String second) {
    this.second = (null == second) ? "" : second;
  }

  /**
   * 获取：第三个值
   * 
   * @return 第三个值
   */
  public final String getThird() {
    return third;
  }

  /**
   * 设置：第三个值
   * 
   * @param third 第三个值
   */
  public final void setThird(String third) {
    this.third = (null == third) ? "" : third;
  }

}
