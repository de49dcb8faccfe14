#!/bin/bash
# Builds the app with Capacitor and Debian's aapt, then starts it under Robolectric in the launch test.
set -e
c=node_modules/@capacitor/android/capacitor/src/main d=target/dependency
npm ci
mkdir -p target src/main/assets
printf '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>' >target/pom.xml
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.12.1 aar org.apache.cordova framework 10.1.1 aar org.robolectric android-all 14-robolectric-10818077 jar org.robolectric robolectric 4.18.1 jar junit junit 4.13.2 jar >>target/pom.xml
echo '</dependencies></project>' >>target/pom.xml
mvn -q -f target/pom.xml dependency:copy-dependencies -DoutputDirectory=dependency
s=(-S $c/res) p=
for a in $d/*.aar; do
  f=${a%.aar}; unzip -qo $a -d $f; mv $f/classes.jar $f.jar
  [ -d $f/res ] && s+=(-S $f/res)
  p+=:$(grep -o 'package="[^"]*' $f/AndroidManifest.xml | cut -d'"' -f2)
done
sed -i 's/<id name/<item type="id" name/' $d/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $d/android-all-*.jar ${s[@]} -A $c/assets -A src/main/assets -F target/app.ap_ -J target --custom-package com.getcapacitor.android --extra-packages ${p:1}
javac -d target/classes -cp "$d/*" $(find src/*/java $c/java target -name '*.java')
java -cp "target/classes:src/test/resources:$d/*" org.junit.runner.JUnitCore com.syratia.app.MainActivityTest
