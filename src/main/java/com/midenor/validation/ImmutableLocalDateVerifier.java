package com.midenor.validation;

import io.vavr.Lazy;

import java.time.chrono.ChronoLocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.immutables.value.Generated;

@Generated(from = "LocalDateVerifier", generator = "Immutables")
public final class ImmutableLocalDateVerifier extends LocalDateVerifier {
  private final Lazy<? extends ChronoLocalDateTime<?>> value;
  private final Conditions<ChronoLocalDateTime<?>> conditions;

  private ImmutableLocalDateVerifier(
      Lazy<? extends ChronoLocalDateTime<?>> value,
      Conditions<ChronoLocalDateTime<?>> conditions) {
    this.value = Objects.requireNonNull(value, "value");
    this.conditions = Objects.requireNonNull(conditions, "conditions");
  }

  private ImmutableLocalDateVerifier(ImmutableLocalDateVerifier.Builder builder) {
    this.value = builder.value;
    this.conditions = builder.conditions != null
        ? builder.conditions
        : Objects.requireNonNull(super.conditions(), "conditions");
  }

  private ImmutableLocalDateVerifier(
      ImmutableLocalDateVerifier original,
      Lazy<? extends ChronoLocalDateTime<?>> value,
      Conditions<ChronoLocalDateTime<?>> conditions) {
    this.value = value;
    this.conditions = conditions;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @Override
  Lazy<? extends ChronoLocalDateTime<?>> value() {
    return value;
  }

  /**
   * @return The value of the {@code conditions} attribute
   */
  @Override
  public Conditions<ChronoLocalDateTime<?>> conditions() {
    return conditions;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalDateVerifier#value() value} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final ImmutableLocalDateVerifier withValue(Lazy<? extends ChronoLocalDateTime<?>> value) {
    if (this.value == value) return this;
    Lazy<? extends ChronoLocalDateTime<?>> newValue = Objects.requireNonNull(value, "value");
    return new ImmutableLocalDateVerifier(this, newValue, this.conditions);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link LocalDateVerifier#conditions() conditions} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for conditions
   * @return A modified copy of the {@code this} object
   */
  @Override
  public final ImmutableLocalDateVerifier withConditions(Conditions<ChronoLocalDateTime<?>> value) {
    if (this.conditions == value) return this;
    Conditions<ChronoLocalDateTime<?>> newValue = Objects.requireNonNull(value, "conditions");
    return new ImmutableLocalDateVerifier(this, this.value, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableLocalDateVerifier} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(Object another) {
    if (this == another) return true;
    return another instanceof ImmutableLocalDateVerifier
        && equalTo(0, (ImmutableLocalDateVerifier) another);
  }

  private boolean equalTo(int synthetic, ImmutableLocalDateVerifier another) {
    return value.equals(another.value)
        && conditions.equals(another.conditions);
  }

  /**
   * Computes a hash code from attributes: {@code value}, {@code conditions}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + value.hashCode();
    h += (h << 5) + conditions.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LocalDateVerifier} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return "LocalDateVerifier{"
        + "value=" + value
        + ", conditions=" + conditions
        + "}";
  }

  /**
   * Construct a new immutable {@code LocalDateVerifier} instance.
   * @param value The value for the {@code value} attribute
   * @param conditions The value for the {@code conditions} attribute
   * @return An immutable LocalDateVerifier instance
   */
  public static LocalDateVerifier of(
      Lazy<? extends ChronoLocalDateTime<?>> value,
      Conditions<ChronoLocalDateTime<?>> conditions) {
    return new ImmutableLocalDateVerifier(value, conditions);
  }

  /**
   * Creates an immutable copy of a {@link LocalDateVerifier} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LocalDateVerifier instance
   */
  public static LocalDateVerifier copyOf(LocalDateVerifier instance) {
    if (instance instanceof ImmutableLocalDateVerifier) {
      return (ImmutableLocalDateVerifier) instance;
    }
    return ImmutableLocalDateVerifier.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableLocalDateVerifier ImmutableLocalDateVerifier}.
   * <pre>
   * ImmutableLocalDateVerifier.builder()
   *    .value(io.vavr.Lazy&lt;? extends java.time.chrono.ChronoLocalDateTime&lt;?&gt;&gt;) // required {@link LocalDateVerifier#value() value}
   *    .conditions(com.midenor.validation.Conditions&lt;java.time.chrono.ChronoLocalDateTime&lt;?&gt;&gt;) // optional {@link LocalDateVerifier#conditions() conditions}
   *    .build();
   * </pre>
   * @return A new ImmutableLocalDateVerifier builder
   */
  public static ImmutableLocalDateVerifier.Builder builder() {
    return new ImmutableLocalDateVerifier.Builder();
  }

  /**
   * Builds instances of type {@link ImmutableLocalDateVerifier ImmutableLocalDateVerifier}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "LocalDateVerifier", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_VALUE = 0x1L;
    private long initBits = 0x1L;

    private Lazy<? extends ChronoLocalDateTime<?>> value;
    private Conditions<ChronoLocalDateTime<?>> conditions;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LocalDateVerifier} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLocalDateVerifier.Builder from(LocalDateVerifier instance) {
      Objects.requireNonNull(instance, "instance");
      value(instance.value());
      conditions(instance.conditions());
      return this;
    }

    /**
     * Initializes the value for the {@link LocalDateVerifier#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLocalDateVerifier.Builder value(Lazy<? extends ChronoLocalDateTime<?>> value) {
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link LocalDateVerifier#conditions() conditions} attribute.
     * @param conditions The value for conditions 
     * @return {@code this} builder for use in a chained invocation
     */
    public final ImmutableLocalDateVerifier.Builder conditions(Conditions<ChronoLocalDateTime<?>> conditions) {
      this.conditions = Objects.requireNonNull(conditions, "conditions");
      return this;
    }

    /**
     * Builds a new {@link ImmutableLocalDateVerifier ImmutableLocalDateVerifier}.
     * @return An immutable instance of LocalDateVerifier
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public LocalDateVerifier build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ImmutableLocalDateVerifier(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_VALUE) != 0) attributes.add("value");
      return "Cannot build LocalDateVerifier, some of required attributes are not set " + attributes;
    }
  }
}
