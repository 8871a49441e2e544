package app.database;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.IOException;
import java.util.List;

import org.bun.mittmdid.help.MiitHelper;
import org.json.JSONObject;

import jalrito.wslo.deassof.Api;
import jalrito.wslo.deassof.sajajailo.IdCache;
import sdk.client.core.util.OaidSupport;
import jalrito.wslo.deassof.sajajailo.PackageUtils;
import sdk.remote.config.RemoteConfig;
import sdk.remote.config.store.RemoteConfigStore;
import sdk.remote.config.store.RequestConfig;
import sdk.serial.flat.BuilderUtils;

/**
 * Report request handler for client reporting.
 */
public final class ReportRequest extends BaseRequest {

    // App channel information
    public String appChannel = "";

    /**
     * Every report goes out under the fixed request code "BFU", whatever trigger is passed.
     */
    public ReportRequest(Context context, RequestConfig config, RequestConfig.Trigger mode) {
        super(context, "BFU", config);
    }

    /**
     * Builds tag vector for report records.
     *
     * @param builder The flatbuffer builder
     * @return The offset of the tag vector, or 0 when there are no tag keys
     */
    public static int buildTagVector(FlatBufferBuilder builder) {
        // The config may not be loaded yet. A null config gives no keys, so the method returns 0
        // and the tag field is left out of the record.
        RemoteConfig dataManager = RemoteConfigStore.getConfig();
        List<String> tagKeys = dataManager != null ? dataManager.getTagKeys() : null;

        Iterable<TagItem> tagItems = AdViewWrapper.getTags();

        // The configured keys drive the vector, not the tags. Each key gets one entry, in config
        // order, whether or not a tag matches it.
        if (tagKeys != null && !tagKeys.isEmpty()) {
            // Create an array of offsets
            int[] tagVector = new int[tagKeys.size()];

            // For each key, find the corresponding tag value
            for (int i = 0; i < tagVector.length; i++) {
                String tagKey = tagKeys.get(i);
                // A key with no matching tag gets an empty value instead of being skipped, so the
                // vector length always equals the key count.
                String tagValue = "";

                // Find the tag item with matching key
                if (tagItems != null) {
                    TagItem matchingItem = null;
                    // The first matching item wins; later items with the same key are ignored.
                    for (TagItem item : tagItems) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(item.key, tagKey)) {
                            matchingItem = item;
                            break;
                        }
                    }

                    if (matchingItem != null) {
                        tagValue = matchingItem.value;
                    }
                }

                // Create a tag string and add it to the vector
                int tagStringOffset = builder.createString(tagKey);
                // Both offsets are taken before createTagEntry opens its table, because
                // FlatBuffers forbids building another object while a table is open.
                int tagValueOffset = builder.createString(tagValue);
                tagVector[i] = TagEntryTable.createTagEntry(builder, tagStringOffset, tagValueOffset);
            }

            return ReportRecord.createTagVector(builder, tagVector);
        } else {
            return 0;
        }
    }

    /**
     * Builds channel details for report records.
     *
     * @param builder The flatbuffer builder
     * @return The offset of the channel details vector, or 0 when no channel is known
     */
    public final int buildChannelNames(FlatBufferBuilder builder) throws IOException {
        int[] channelVector = new int[1];
        // The loop body runs exactly once, for index 0, so the vector always holds a single
        // channel.
        for (int i = 0; i <= 0; i++) {
            EventRecord event = AdViewWrapper.getCurrentEvent();

            // If we have a valid channel name, use it
            if (event != null && event.channel != null) {
                // appChannel is a field, so a channel seen earlier is reused when the current
                // event has none.
                appChannel = event.channel;
            }

            // If no valid channel name has been obtained, return 0
            if (TextUtils.isEmpty(appChannel)) {
                // Returning 0 leaves the channel field absent from the record.
                return 0;
            }

            channelVector[i] = ChannelTable.createChannel(builder, builder.createString(appChannel));
        }

        return DetailTable.createChannelVector(builder, channelVector);
    }

    /**
     * Builds the request byte array as a flatbuffer.
     *
     * @return The byte array containing the request data
     * @throws IOException if an error occurs during building
     */
    @Override
    public final byte[] buildPayload() throws IOException {
        // Create a new FlatBufferBuilder
        FlatBufferBuilder builder = new FlatBufferBuilder();

        // Build the basic request structure
        int record = buildHeader(builder);

        // Build connection details
        int[] connectionRecord = buildConnectionOffsets(builder);
        // An offset of 0 marks an absent vector, so a null offset array leaves the field out
        // instead of writing an empty vector.
        int connectionRecordVector = 0;
        if (connectionRecord != null) {
            connectionRecordVector = ReportRecord.createConnectionVector(builder, connectionRecord);
        }

        // Build client data
        int[] clientVector = buildClientOffsets(builder);
        int clientVectorOffset = 0;
        if (clientVector != null) {
            clientVectorOffset = ReportRecord.createClientVector(builder, clientVector);
        }

        // Create hardware info JSON
        JSONObject hardwareInfo = new JSONObject();
        putHardwareInfo(hardwareInfo);

        int idfa = PrefsHelper.getInt(getContext(), "bfdc");
        int tagVector = buildTagVector(builder);

        // Every string and vector must exist before createReportRecord starts the root table. That
        // includes the create* and buildChannelNames calls in its argument list, which Java
        // evaluates before the call.
        int brand = builder.createString(android.os.Build.BRAND);
        int manufacturer = builder.createString(android.os.Build.MANUFACTURER);
        int model = builder.createString(android.os.Build.MODEL);
        int csId = builder.createString(IdCache.getId());
        int sdkExt = builder.createString(hardwareInfo.toString());
        // When OAID is unsupported an empty string is written, so the field is always present.
        int oaid = builder.createString(OaidSupport.isAvailable() ? MiitHelper.getOAID() : "");

        // Create the ReportRecord
        int reportRecord = ReportRecord.createReportRecord(builder,
                record,
                System.currentTimeMillis(),
                BaseRequest.getAppId(),
                BaseRequest.createAppVersion(builder),
                BaseRequest.createSdkVersion(builder),
                BaseRequest.createGuid(builder),
                createOsVersion(builder),
                Api.getOsVersionCode(),
                BaseRequest.createDeviceId(builder),
                PackageUtils.getFirstInstallTime(getContext()),
                PackageUtils.getLastUpdateTime(getContext()),
                connectionRecordVector,
                clientVectorOffset,
                createUserId(builder),
                tagVector,
                idfa,
                Build.VERSION.SDK_INT,
                createHardwareId(builder),
                createOsId(builder),
                createCountryCode(builder),
                BaseRequest.createDeclaredAppId(builder),
                brand,
                manufacturer,
                model,
                csId,
                sdkExt,
                buildChannelNames(builder),
                oaid
        );

        // Finish the builds
        builder.finish(reportRecord);
        return BuilderUtils.toByteArray(builder);
    }
}
