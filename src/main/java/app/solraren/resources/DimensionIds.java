package app.solraren.resources;

/**
 * Each constant is an identifier, not a size. For example, solraren_value_16dp is a lookup
 * key, not the number 16, so resolve it through resources to get pixels.
 */
public final class DimensionIds {

  public static final int solraren_value_116dp = 2131165436;

  public static final int solraren_value_12dp = 2131165437;

  public static final int solraren_value_16dp = 2131165438;

  public static final int solraren_value_24dp = 2131165439;

  public static final int solraren_value_32dp = 2131165440;

  public static final int solraren_value_48dp = 2131165441;

  public static final int solraren_value_4dp = 2131165442;

  public static final int solraren_value_64dp = 2131165443;

  public static final int solraren_value_8dp = 2131165444;

}
