#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res/ for aapt) and generates R with aapt
# over src/main/res plus the AARs' res/. R is written for the app package and, with the
# same ids, for each other package the code imports an R from and for every AAR package.
set -euo pipefail
t=target; S=(); P=(com.vellelia.yeslibrary.baidumap com.vellelia.yeslibrary.pay com.google.zxing.client.android
  com.vellelia.yeslibrary.zxing com.vellelia.yeslibrary.shareimpl com.vellelia.yeslibrary.baidupush
  com.vellelia.yeslibrary.baidutechpush com.vellelia.yeslibrary.jpush)
for f in $t/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$t/aar/$n
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p $t/generated-sources/r $t/assets
# The shipped solution goes into the asset zip that the manifest's LOCAL_META_FILE names.
rm -f $t/assets/meta.zip; jar cfM $t/assets/meta.zip -C src/main/assets-src/meta .
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -A $t/assets -F $t/res.ap_ --extra-packages "$(IFS=:; echo "${P[*]}")"
