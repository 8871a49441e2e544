package app.client.common.core.ie.sa.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.client.common.core.ie.sa.error.ErrorCode;
import app.client.common.core.ie.sa.usecase.UseCase;

@RunWith(RobolectricTestRunner.class)
public class UseCaseHandlerTest {
    static class Count implements UseCase.RequestValues, UseCase.ResponseData {
        final int value;

        Count(int value) {
            this.value = value;
        }
    }

    /** Doubles a positive count; a negative one is an error. */
    static class Doubler extends UseCase<Count, Count> {
        final CountDownLatch done = new CountDownLatch(1);
        Thread thread;

        @Override
        protected void executeUseCase(Count request) {
            thread = Thread.currentThread();
            if (request.value < 0) {
                getCallback().onError(ErrorCode.CODE_REQUEST_ERROR);
            } else {
                getCallback().onSuccess(new Count(request.value * 2));
            }
            getCallback().onFinish(null);
            done.countDown();
        }
    }

    @Test
    public void aUseCaseRunsOnThePoolAndAnswersOnTheMainThread() throws Exception {
        List<String> answers = new ArrayList<>();
        UseCase.Callback<Count> callback = new UseCase.Callback<Count>() {
            @Override
            public void onSuccess(Count response) {
                answers.add("success " + response.value + (Looper.myLooper() == Looper.getMainLooper()));
            }

            @Override
            public void onError(ErrorCode errorCode) {
                answers.add("error " + errorCode.getCode());
            }

            @Override
            public void onFinish(Count response) {
                answers.add("finish");
            }
        };
        for (int value : new int[] {21, -1}) {
            Doubler doubler = new Doubler();
            UseCaseHandler.companion.getInstance().execute(doubler, new Count(value), null, callback);
            assertTrue(doubler.done.await(5, TimeUnit.SECONDS));
            assertNotSame(Thread.currentThread(), doubler.thread);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("success 42true", "finish", "error 44005", "finish"), answers);
    }
}
