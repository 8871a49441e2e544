package misadex.mobile.sdk.events;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class FilterResolver<P, T> {

  public abstract boolean accepts(@NonNull P adBidsResultPair);

  @NonNull
  public abstract Optional<T> toOptional(@NonNull P pair);

  @NonNull
  public final Optional<T> resolve(@NonNull P result) {
    return accepts(result) ? toOptional(result) : Optional.absent();
  }
}
