# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes and
# makes R (the app's package, com.velravik.cloud and every AAR package) and target/res.ap_ with aapt.
set -e
T=target; mkdir -p $T/aar $T/gen $T/classes
S=""; P="com.velravik.cloud"
for f in $T/aars/*.aar; do n=$(basename $f .aar); d=$T/aar/$n; rm -rf $d; mkdir -p $d; (cd $d && unzip -o -q ../../../$f)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -o -q ../aar/$n/classes.jar)
  # aapt 1 cannot read <id name=.../>.
  if [ -d $d/res ]; then grep -rl "<id " $d/res | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g'; S="$S -S $d/res"; fi
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay --extra-packages $P -F $T/res.ap_
