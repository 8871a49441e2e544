package app.ads.core.session;

import kotlin.jvm.internal.Intrinsics;

import app.ads.core.event.AdStateBundle;
import app.ads.core.session.time.ElapsedTimer;

import common.text.crypto.decode.StringDecoder;

/**
 * 广告加载后的“可用广告会话”。
 */

public abstract class AdSession<T extends AdListener,C extends AdRequestBase> {

    public final C request;
    public T listener;

    public AdSession(C request){
        Intrinsics.checkNotNullParameter(request, StringDecoder.decode(""));
        this.request=request;

    }

    /**
     * 判断广告是否已成功加载并可展示
     */
    public abstract boolean isReady();


    public abstract Double getPrice();

    public abstract String getAdFormat();

    /**
     * 触发广告加载
     * 具体加载行为由子类实现
     */
    public abstract void load();

    public final String getNetwork() {
        return request.getNetwork();
    }


    public final void sendReport(){
        AdStateBundle AdReport=new AdStateBundle(request.send(),null,
                request.getNetwork(),
                ElapsedTimer.INSTANCE.elapsedSince(request.getCreatedAt()),
                getPrice(),
                getAdFormat(),
                null,null,null,null,null,null,null,
                8130,null);

        AdReport.send();
    }

    public final void setListener(T listener) {
        this.listener = listener;
    }

    public final T getListener() {
        return listener;
    }

    public final <R> R applyConfig(kotlin.jvm.functions.Function1<? super C, ? extends R> block) {
        Intrinsics.checkNotNullParameter(block, StringDecoder.decode(""));
        return block.invoke(request);
    }


    public final String getFormat(){
        return request.getFormat();
    }

    public final void openAdScreen(){
        AdStateBundle adStateBundle=new AdStateBundle(
                request.send(),
                null,
                request.getNetwork(),
                ElapsedTimer.INSTANCE.elapsedSince(request.getCreatedAt()),
                this.getPrice(),
                this.getAdFormat(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                8130,
                null);

        adStateBundle.send();//发送埋点事件

    }

    public final C getRequest() {
        return request;
    }

    public final String describe() {
        return StringDecoder.decode("")
                + request.send()
                + StringDecoder.decode("")
                + request.getNetwork()
                + StringDecoder.decode("")
                + request.getFormat()
                + "";
    }
}
